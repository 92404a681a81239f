package com.a.a.a.jsonbind;

import com.jetbrains.ls.responses.AbstractResponse;
import com.license.client.core.ActivationException;

/** Turns a licence server's error answer into the exception that tells it. */
final class ResponseErrors {
  static ActivationException toException(String message, AbstractResponse response) {
    return new ActivationException(response.getMessage() == null ? message : message + ": " + response.getMessage());
  }
}
