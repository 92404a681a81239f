package com.a.a.a.jsonbind;

/** LicenseVerifier query: asks the signed licence about the field named by its key. */
public record PropertyLicenseWriter(String key) {
}
