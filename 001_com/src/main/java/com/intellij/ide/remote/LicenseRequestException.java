package com.intellij.ide.remote;

/** Raised when a request to the licence server cannot be made. */
public class LicenseRequestException extends Exception {
}
