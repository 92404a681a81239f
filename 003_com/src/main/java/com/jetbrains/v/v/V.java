package com.jetbrains.v.v;

/** The licence server refused the licence the request was made with. */
public class V extends Exception {
  public V(String message) {
    super(message);
  }
}
