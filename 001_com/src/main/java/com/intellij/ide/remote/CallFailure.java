package com.intellij.ide.remote;

/** Raised when a licensing call fails, with its cause. */
public class CallFailure extends Exception {
  public CallFailure(Throwable cause) {
    super(cause);
  }
}
