package com.intellij.ide.remote;

/** Raised when the licence server answers a request with an error. */
public class LicenseServerException extends Exception {
}
