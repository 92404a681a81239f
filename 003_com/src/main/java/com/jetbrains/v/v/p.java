package com.jetbrains.v.v;

/** A licence asset that can't be read. */
public class p extends Exception {
  public p(String message) {
    super(message);
  }
}
