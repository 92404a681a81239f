package com.app.core.license;

/** A licence request that failed. */
public class LicenseException extends Exception {
  public LicenseException(String message) {
    super(message);
  }
}
