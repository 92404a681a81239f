package com.a.a.a.jsonbind;

/** A licence job could not take in the licence it was handed. */
public class RefreshException extends Exception {
  public RefreshException(String message) {
    super(message);
  }
}
