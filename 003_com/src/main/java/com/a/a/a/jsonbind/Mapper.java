package com.a.a.a.jsonbind;

/** Attribute and query key: the product's mapped date attribute. */
public record Mapper(String key) {
}
