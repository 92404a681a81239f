package com.app.plugin.license.entry;

import com.app.common.model.Descriptor;

import java.io.File;
import java.util.Date;

/** The check of one plug-in entry's licence: the licence it holds counts until it expires. */
public final class LicenseEntryAction {
  private final LicenseEntry entry;

  public LicenseEntryAction(LicenseEntry entry, String licenseKey, long key, File storageFile) {
    this.entry = entry;
  }

  /** The entry's licence, or null when it has none or it has expired. */
  public Descriptor getDescriptor() {
    Descriptor licence = entry.getLicense();
    Date expiry = licence == null ? null : licence.getExpirationDate();
    return expiry != null && expiry.before(new Date()) ? null : licence;
  }
}
