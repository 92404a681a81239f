package com.app.plugin.license.ui;

/** The licensing policy the licence UI's host runs under. */
public enum LicenseMode {
  LICENSE
}
