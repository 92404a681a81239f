package com.a.a.a.jsonbind;

/** Attribute and query key: a named flag attribute. */
public record Matcher(String name) {
}
