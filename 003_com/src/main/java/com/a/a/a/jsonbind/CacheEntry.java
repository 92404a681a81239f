package com.a.a.a.jsonbind;

import com.app.common.model.Descriptor;
import com.app.plugin.core.Job;
import com.vendor.plugin.core.Channel;

/** The licence manager's entry for one channel: its licence descriptor, details, state and jobs. */
public interface CacheEntry {
  Channel getChannel();

  Descriptor getValue();

  BundledPluginInfo getDetails();

  boolean isActive();

  void addJob(Job<?> job, boolean notify);
}
