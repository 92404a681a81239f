package com.a.a.a.jsonbind;

/** A request to the licence server that could not be made. */
public class RequestException extends Exception {
  public RequestException(String message) {
    super(message);
  }
}
