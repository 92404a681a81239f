package com.a.a.a.jsonbind;

/** License2's query to its LicenseVerifier, chosen by this query's type. */
public record SignedDataQuery() {
}
