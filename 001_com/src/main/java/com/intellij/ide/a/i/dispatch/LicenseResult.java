package com.intellij.ide.a.i.dispatch;

/** What a trial licence check found: expired, valid, or the days remaining. */
public interface LicenseResult {
}
