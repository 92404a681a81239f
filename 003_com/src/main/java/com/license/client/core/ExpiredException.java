package com.license.client.core;

/** The licence server refused: the account's licence or session has expired. */
public class ExpiredException extends ActivationException {
  public ExpiredException(String message) {
    super(message);
  }
}
