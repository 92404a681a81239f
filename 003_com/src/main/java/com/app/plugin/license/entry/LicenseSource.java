package com.app.plugin.license.entry;

/** The product whose licences a licence check reads, by its name. */
public final class LicenseSource {
  private final String name;

  public LicenseSource(long key, String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
