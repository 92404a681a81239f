package com.a.a.a.jsonbind;

import com.app.core.license.LicenseException;

/** The licence server could not give a ticket; with what the user can do about it, where known. */
public class ServerException extends LicenseException {
  private final String solution;

  public ServerException(String message) {
    this(message, null);
  }

  public ServerException(String message, String solution) {
    super(message);
    this.solution = solution;
  }
}
