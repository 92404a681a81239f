package com.intellij.licensing.model;

/** The current licence, as the licence callback reports it. */
public interface LicenseInfo {
}
