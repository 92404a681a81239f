package com.intellij.ide.a.i.dispatch;

/** The trial licence runs for this many more days. */
public final class LicenseRemaining implements LicenseResult {
  private final int days;

  public LicenseRemaining(int days) {
    this.days = days;
  }
}
