package com.app.plugin.license.entry;

import com.a.a.a.jsonbind.License2;
import com.app.common.model.Descriptor;
import com.app.core.license.ActivationException;

import java.io.File;
import java.util.Date;

/** The check of one plug-in entry's licence: it counts once its key verifies, until it expires. */
public final class LicenseEntryAction {
  private final LicenseEntry entry;
  private final String licenseKey;

  public LicenseEntryAction(LicenseEntry entry, String licenseKey, long key, File storageFile) {
    this.entry = entry;
    this.licenseKey = licenseKey;
  }

  /** The entry's licence, or null when it has none, its key does not verify or it has expired. */
  public Descriptor getDescriptor() {
    Descriptor licence = verified(entry.getLicense(), licenseKey, entry.getChannel().getId());
    Date expiry = licence == null ? null : licence.getExpirationDate();
    return expiry != null && expiry.before(new Date()) ? null : licence;
  }

  /** The licence, once the project's own verification (License2) accepts the key for the product; else null. */
  public static Descriptor verified(Descriptor licence, String licenseKey, String product) {
    if (licence == null || licenseKey == null) {
      return null;
    }
    try {
      new License2(licenseKey, product, new Date(), licence.getExpirationDate());
      return licence;
    } catch (ActivationException refused) {
      return null;
    }
  }
}
