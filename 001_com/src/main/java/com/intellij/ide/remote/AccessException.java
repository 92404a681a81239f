package com.intellij.ide.remote;

// Raised when a reflective licensing call is refused.
public class AccessException extends Exception {
}
