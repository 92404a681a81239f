package com.intellij.ide.licensing.remote;

/** A source of the account's licences, read by a reflective key. */
public interface LicenseListSource {
}
