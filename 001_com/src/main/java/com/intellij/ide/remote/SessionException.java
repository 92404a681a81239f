package com.intellij.ide.remote;

/** Raised when a licence session cannot be handled. */
public class SessionException extends Exception {
}
