package com.a.a.a.jsonbind;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

/** Reads the claims of a token's JSON object. */
final class TokenSchema {
    private TokenSchema() {
    }

    static <T> ClaimKey<T> key(String name, Class<T> type) {
        return new ClaimKey<>(name, type);
    }

    /** The object's strings and numbers by field name; nested objects and arrays are skipped. */
    static TokenClaims parse(String json) {
        Map<String, Object> values = new HashMap<>();
        try (JsonParser parser = new JsonFactory().createParser(json)) {
            if (parser.nextToken() != JsonToken.START_OBJECT) {
                throw new IOException("not a JSON object");
            }
            while (parser.nextToken() == JsonToken.FIELD_NAME) {
                String name = parser.currentName();
                JsonToken token = parser.nextToken();
                if (token == JsonToken.VALUE_STRING) {
                    values.put(name, parser.getText());
                } else if (token.isNumeric()) {
                    values.put(name, parser.getNumberValue());
                } else {
                    parser.skipChildren();
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return new TokenClaims(values);
    }
}
