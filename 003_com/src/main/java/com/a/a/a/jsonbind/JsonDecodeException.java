package com.a.a.a.jsonbind;

import java.io.IOException;

/** The JSON does not have the shape {@link JsonBinder} reads. */
public final class JsonDecodeException extends IOException {
    JsonDecodeException(String message) {
        super(message);
    }
}
