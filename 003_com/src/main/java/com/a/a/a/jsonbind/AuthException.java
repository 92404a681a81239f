package com.a.a.a.jsonbind;

/** The licence server refused the ticket request's credentials. */
public class AuthException extends com.app.core.license.LicenseException {
  public AuthException(String message) {
    super(message);
  }
}
