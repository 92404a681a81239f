package com.app.plugin.license.entry;

import com.a.a.a.jsonbind.BundledPluginInfo;
import com.app.common.model.Descriptor;
import com.vendor.plugin.core.Channel;

/** A licensed plug-in that a product's licence check covers, as the program that starts the check hands it in. */
public interface LicenseEntry {
  Channel getChannel();

  BundledPluginInfo getDetails();

  /** The licence the host holds for the plug-in, or null. */
  Descriptor getLicense();
}
