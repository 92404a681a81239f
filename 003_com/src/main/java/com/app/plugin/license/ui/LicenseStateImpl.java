package com.app.plugin.license.ui;

import com.app.core.license.LicenseState;
import com.app.plugin.license.entry.LicenseSource;

/** The licences of one product: each is named after the product, with its id where the longer name is asked for. */
public final class LicenseStateImpl implements LicenseState {
  private final LicenseSource source;

  public LicenseStateImpl(LicenseSource source) {
    this.source = source;
  }

  @Override
  public String getLicenseName(String licenseId, boolean extended) {
    return extended && licenseId != null ? source.getName() + " (" + licenseId + ")" : source.getName();
  }
}
