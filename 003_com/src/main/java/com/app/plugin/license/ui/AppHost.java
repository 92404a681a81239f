package com.app.plugin.license.ui;

import com.vendor.common.model.Descriptor;
import com.vendor.plugin.core.Channel;

/** The licence UI's host: channel texts and whether a licence is held. */
public interface AppHost {
  String getChannelText(Channel channel);

  String lookupText(long symbol, Channel channel);

  boolean isLicensed(Descriptor descriptor);

  /** The licensed product's entry for a channel, or null. */
  com.app.plugin.license.ChannelEntry entryFor(com.app.plugin.license.Channel channel);

  /** The channel's name as the licence UI shows it. */
  String displayName(com.app.plugin.license.Channel channel);

  /** The channel the licence UI is showing now. */
  com.app.plugin.license.Channel activeChannel();
}
