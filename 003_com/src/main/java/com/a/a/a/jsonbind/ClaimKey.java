package com.a.a.a.jsonbind;

/** The name of a claim and the type its value must have. */
record ClaimKey<T>(String name, Class<T> type) {
}
