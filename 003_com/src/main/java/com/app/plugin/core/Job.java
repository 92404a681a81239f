package com.app.plugin.core;

import com.app.common.model.Descriptor;

/** A licence job attached to a channel: stopped, reset and re-attached by the licence manager's cache. */
public interface Job<T> {
  void stop();

  void reset();

  Descriptor getDescriptor();
}
