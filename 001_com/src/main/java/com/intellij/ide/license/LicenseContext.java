package com.intellij.ide.license;

/** Where a licence record reads its owner, date, level and state from; members reached by reflective keys. */
public interface LicenseContext {
}
