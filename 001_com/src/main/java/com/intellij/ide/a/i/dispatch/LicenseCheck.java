package com.intellij.ide.a.i.dispatch;

/** A licence check that a session runs for an action; its result is applied by look-up. */
public interface LicenseCheck {
}
