package com.a.a.a.jsonbind;

/** The ticket store could not be written. */
public class StorageException extends Exception {
  public StorageException(String message) {
    super(message);
  }
}
