package com.jetbrains.markup.escape;

/** Raised when stored licence text cannot be unescaped. */
public class EscapeException extends Exception {
}
