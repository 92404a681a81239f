package com.a.a.a.jsonbind;

/** The kind of licence a request asks the licence server for. */
public enum LicenseKind {
  STANDARD, TRIAL, FREE
}
