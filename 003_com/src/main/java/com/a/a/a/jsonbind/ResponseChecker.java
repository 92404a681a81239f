package com.a.a.a.jsonbind;

/** Decides whether a licence-server answer (or the error instead of it) is final. */
public interface ResponseChecker<R> {
  boolean check(R response, Throwable error) throws Throwable;

  /** Final once there is an answer; an error is tried again within the given time. */
  static <R> ResponseChecker<R> withTimeout(long millis) {
    long deadline = System.currentTimeMillis() + millis;
    return (response, error) -> response != null || System.currentTimeMillis() >= deadline;
  }
}
