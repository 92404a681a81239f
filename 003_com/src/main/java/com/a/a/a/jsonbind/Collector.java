package com.a.a.a.jsonbind;

/** Attribute and query key: the licence's status marker. */
public record Collector() {
}
