package com.app.plugin.license;

import com.app.common.model.Descriptor;

/** The licensed product's entry for one channel: the descriptor of the licence it holds. */
public interface ChannelEntry {
  Descriptor descriptor();
}
