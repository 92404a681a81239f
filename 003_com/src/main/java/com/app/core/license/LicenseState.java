package com.app.core.license;

/** The licences known to the licence servers: the name of one. */
public interface LicenseState {
  String getLicenseName(String licenseId, boolean extended);
}
