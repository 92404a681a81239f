package com.a.a.a.jsonbind;

/** The name of a field of the signed licence's payload. */
public record FieldKey(String name) {
  public static FieldKey of(String name) {
    return new FieldKey(name);
  }

  /** The field's value as text, or null where the field is absent. */
  public Object convert(Object value) {
    return value == null ? null : String.valueOf(value);
  }
}
