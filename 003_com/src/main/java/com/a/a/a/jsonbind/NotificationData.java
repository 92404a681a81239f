package com.a.a.a.jsonbind;

/** What LicenseVerifier tells about a licence's expiry. */
public interface NotificationData {
}
