package com.a.a.a.jsonbind;

/** Attribute and query key: the product's own date attribute. */
public record Filter(String key) {
}
