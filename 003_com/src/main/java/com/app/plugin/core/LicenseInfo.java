package com.app.plugin.core;

import com.app.common.model.Descriptor;
import com.app.plugin.license.ChannelEntry;
import com.vendor.plugin.core.Channel;

/** A channel's licence as the licence UI's host answers it: the channel, its descriptor, whether active, its status. */
public record LicenseInfo(Channel channel, Descriptor descriptor, boolean active, String status)
    implements ChannelEntry, com.app.plugin.license.LicenseInfo {
  @Override
  public Channel getChannel() {
    return channel;
  }

  @Override
  public Descriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public boolean isActive() {
    return active;
  }
}
