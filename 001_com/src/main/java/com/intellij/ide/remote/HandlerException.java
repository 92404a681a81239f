package com.intellij.ide.remote;

/** Raised when a handler cannot be initialised; the session logs it and goes on. */
public class HandlerException extends Exception {
}
