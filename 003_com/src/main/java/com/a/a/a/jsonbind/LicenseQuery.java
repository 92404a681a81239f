package com.a.a.a.jsonbind;

/** Attribute and query key: whether the licence is a special one. */
public record LicenseQuery() {
}
