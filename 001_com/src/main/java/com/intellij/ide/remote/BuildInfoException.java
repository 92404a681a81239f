package com.intellij.ide.remote;

import java.util.Date;

/** A licence refused because it expired before this build. */
public class BuildInfoException extends CodeWithMeException {
  private final Date expiry;

  public BuildInfoException(char high, Date expiry, int middle, char low) {
    this.expiry = expiry;
  }

  public Date getExpiry() {
    return expiry;
  }
}
