package com.a.a.a.jsonbind;

/** Thrown when a handler declines the next event: {@link JsonBinder} stops parsing and returns the handler. */
final class MismatchException extends RuntimeException {
    MismatchException() {
        super(null, null, false, false);
    }
}
