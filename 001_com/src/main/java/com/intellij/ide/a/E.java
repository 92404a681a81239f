package com.intellij.ide.a;

/** The licensing failure that the trial flow ({@code vV}) catches and reports. */
public class E extends Exception {
  public E(String message) {
    super(message);
  }
}
