package com.a.a.a.jsonbind;

/** LicenseVerifier query: asks the signed licence for one of its answers, chosen by this query's type. */
public record Counted() {
}
