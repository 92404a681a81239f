package com.app.core.license;

/** A licence key that can't be activated: it does not verify. */
public class ActivationException extends Exception {
  public ActivationException(String message) {
    super(message);
  }
}
