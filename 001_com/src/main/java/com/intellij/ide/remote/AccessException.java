package com.intellij.ide.remote;

// Raised when a licensing call is refused: the reason is the message, with a description and the key it was raised under.
public class AccessException extends Exception {
  private final String description;
  private final long key;

  public AccessException(String reason, String description, long key) {
    super(reason);
    this.description = description;
    this.key = key;
  }

  public AccessException(long key, String description) {
    this(description, description, key);
  }
}
