package com.vendor.plugin.core.jsonbind;

/** Attribute and query key: the licence's key text. */
public record KeyQuery() {
}
