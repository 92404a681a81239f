package com.app.plugin.license.ui;

import com.vendor.common.model.Descriptor;
import com.vendor.plugin.core.Channel;

/** The licence texts shown by the licence panels. */
public interface MessageResolver {
  String getText(Channel channel);

  String findText(long symbol, Channel channel);

  String describeTiming(char marketName, int flags, char venue, Descriptor descriptor);

  String describeItem(Descriptor descriptor, long timestamp);

  String formatDate(char marketName, int flags, Descriptor descriptor, char venue);

  String getTitle(Descriptor descriptor);

  String getSubtitle(Descriptor descriptor, long timestamp);

  String getTooltip(Descriptor descriptor, Channel channel, long timestamp);
}
