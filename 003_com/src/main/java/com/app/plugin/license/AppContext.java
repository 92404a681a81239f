package com.app.plugin.license;

/** The licensed product's context: its licence, the other products' licences, its code and build. */
public interface AppContext {
  LicenseInfo extractLicenseInfo();

  Iterable<?> gatherForeignLicenses();

  String getProductCode();

  String getBuildInfo();

  /** Whether the context can take licence actions now. */
  boolean isReady();
}
