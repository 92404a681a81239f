package com.intellij.ide.licensing;

/** Tells the user about a licence that was activated or refused; members reached by reflective keys. */
public interface LicenseNotifier {
}
