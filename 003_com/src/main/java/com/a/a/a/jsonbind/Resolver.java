package com.a.a.a.jsonbind;

/** Attribute and query key: the maintenance start of a plan. */
public record Resolver() {
}
