package com.intellij.ide.a.i.dispatch;

/** The trial licence has expired (or its state could not be read). */
public final class LicenseExpired implements LicenseResult {
}
