package com.a.a.a.jsonbind;

import java.util.Date;

/** LicenseVerifier query: whether the licence's date range under the key holds the given date. */
public record Ranged(String key, Date date) {
}
