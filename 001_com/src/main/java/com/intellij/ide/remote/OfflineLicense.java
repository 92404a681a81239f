package com.intellij.ide.remote;

/** Refusal of an offline licence that cannot be used. */
public class OfflineLicense extends CodeWithMeException {
}
