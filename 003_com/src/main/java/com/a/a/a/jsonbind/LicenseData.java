package com.a.a.a.jsonbind;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the signed licence's JSON payload: {@code read(payload, field)} answers a top-level field,
 * {@code read(payload, record, field)} a field of a record, and {@code read(payload, record, f1, f2, ...)} the array
 * of those fields; an absent field is null.
 */
public final class LicenseData {
  private static final JsonFactory factory = new JsonFactory();

  public static Object read(byte[] payload, Object... keys) {
    Object node;
    try (JsonParser parser = factory.createParser(payload)) {
      node = readValue(parser, parser.nextToken());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    if (keys.length <= 2) {
      for (Object key : keys) {
        node = field(node, key);
      }
      return node;
    }
    Object record = field(node, keys[0]);
    Object[] values = new Object[keys.length - 1];
    for (int i = 1; i < keys.length; i++) {
      values[i - 1] = field(record, keys[i]);
    }
    return values;
  }

  private static Object field(Object node, Object key) {
    String name = key instanceof FieldKey ? ((FieldKey) key).name() : String.valueOf(key);
    return node instanceof Map ? ((Map<?, ?>) node).get(name) : null;
  }

  private static Object readValue(JsonParser parser, JsonToken token) throws IOException {
    if (token == JsonToken.START_OBJECT) {
      Map<String, Object> object = new LinkedHashMap<>();
      while (parser.nextToken() == JsonToken.FIELD_NAME) {
        String name = parser.currentName();
        object.put(name, readValue(parser, parser.nextToken()));
      }
      return object;
    }
    if (token == JsonToken.START_ARRAY) {
      List<Object> array = new ArrayList<>();
      for (JsonToken next = parser.nextToken(); next != JsonToken.END_ARRAY; next = parser.nextToken()) {
        array.add(readValue(parser, next));
      }
      return array;
    }
    if (token == JsonToken.VALUE_NUMBER_INT || token == JsonToken.VALUE_NUMBER_FLOAT) {
      return parser.getNumberValue();
    }
    if (token == JsonToken.VALUE_TRUE || token == JsonToken.VALUE_FALSE) {
      return parser.getBooleanValue();
    }
    return token == JsonToken.VALUE_NULL || token == null ? null : parser.getText();
  }
}
