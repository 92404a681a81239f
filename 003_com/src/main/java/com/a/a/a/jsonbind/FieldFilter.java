package com.a.a.a.jsonbind;

/** Picks a value out of a JSON object's fields: the value it returns, or {@code null} while it has none. */
public interface FieldFilter {
    Object accept(String name, String value);
}
