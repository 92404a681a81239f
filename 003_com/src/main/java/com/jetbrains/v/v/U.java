package com.jetbrains.v.v;

/** A licence-server answer that failed its signature check. */
public class U extends Exception {
  public U(String message) {
    super(message);
  }
}
