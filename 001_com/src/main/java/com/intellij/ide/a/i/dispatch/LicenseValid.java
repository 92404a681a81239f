package com.intellij.ide.a.i.dispatch;

/** The licence is valid and has no trial end to count down to. */
public final class LicenseValid implements LicenseResult {
}
