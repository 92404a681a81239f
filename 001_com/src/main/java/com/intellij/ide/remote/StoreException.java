package com.intellij.ide.remote;

/** Raised when a licence store cannot save: names the store, with the cause. */
public class StoreException extends CallFailure {
  private final LicenseStore store;

  public StoreException(LicenseStore store, Throwable cause) {
    super(cause);
    this.store = store;
  }
}
