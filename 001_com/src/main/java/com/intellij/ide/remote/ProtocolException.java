package com.intellij.ide.remote;

/** A licence refused because its entry breaks the record's rules. */
public class ProtocolException extends CodeWithMeException {
  public ProtocolException(String message) {
    super(message);
  }
}
