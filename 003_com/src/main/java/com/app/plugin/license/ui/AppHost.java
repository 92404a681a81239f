package com.app.plugin.license.ui;

import com.vendor.common.model.Descriptor;
import com.vendor.plugin.core.Channel;

/** The licence UI's host: channel texts and whether a licence is held. */
public interface AppHost {
  String getChannelText(Channel channel);

  String lookupText(long symbol, Channel channel);

  boolean isLicensed(Descriptor descriptor);
}
