package com.a.a.a.jsonbind;

/** Attribute and query key: the licence's extracted identifier. */
public record Extractor() {
}
