package com.a.a.a.jsonbind;

/** The licence server did not answer in time. */
public class TimeoutException extends Exception {
  public TimeoutException(String message) {
    super(message);
  }
}
