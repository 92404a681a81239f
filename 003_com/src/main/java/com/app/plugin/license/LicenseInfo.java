package com.app.plugin.license;

import com.app.common.model.Descriptor;

/** A licensed channel's state: the channel, its licence descriptor and whether it is active. */
public interface LicenseInfo {
  Channel getChannel();

  Descriptor getDescriptor();

  boolean isActive();
}
