package com.a.a.a.jsonbind;

import com.app.core.license.LicenseException;

/** A licence-server answer that broke the protocol (its signature did not verify). */
public class ProtocolException extends LicenseException {
  public ProtocolException(String message) {
    super(message);
  }

  public ProtocolException() {
    super(null);
  }
}
