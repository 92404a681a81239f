package com.license.client.core;

/** A licence that can't be obtained or activated, with the details of why. */
public class ActivationException extends Exception {
  public ActivationException(String message) {
    super(message);
  }

  public ActivationException(String message, Throwable cause) {
    super(message, cause);
  }

  public static ActivationException wrap(char keyHigh, int keyMiddle, Throwable cause, char keyLow) {
    return new ActivationException(cause.getMessage() == null ? "" : cause.getMessage(), cause);
  }

  /** The cause's message, or null. */
  public String getDetails() {
    return getCause() == null ? null : getCause().getMessage();
  }
}
