package com.app.plugin.license.ui;

/** What the licence UI opens on: a running trial, an expired one, or the licences to manage. */
public enum LicenseStatus {
  Trial, TrialExpired, ManageLicenses
}
