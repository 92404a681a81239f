package com.a.a.a.jsonbind;

/** The ticket store could not be written. */
public class StorageException extends RefreshException {
  public StorageException(String message) {
    super(message);
  }
}
