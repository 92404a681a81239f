package com.a.a.a.jsonbind;

import java.util.Map;

/** The top-level values of a JSON object, read by claim. */
final class TokenClaims {
    private final Map<String, Object> values;

    TokenClaims(Map<String, Object> values) {
        this.values = values;
    }

    /** The claim's value, or null when it is absent or of another type. */
    <T> T get(ClaimKey<T> key) {
        Object value = values.get(key.name());
        return key.type().isInstance(value) ? key.type().cast(value) : null;
    }
}
