package com.vendor.plugin.core.jsonbind;

/** Attribute and query key: the licence's prepaid value. */
public record ValueQuery() {
}
