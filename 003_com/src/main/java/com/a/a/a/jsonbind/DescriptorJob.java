package com.a.a.a.jsonbind;

import com.app.common.model.Descriptor;
import com.app.plugin.core.Job;

/** A licence job of a session: it holds the licence descriptor it was last handed; stopping or resetting it drops that. */
abstract class DescriptorJob implements Job<Descriptor> {
  private volatile Descriptor current;

  void hold(Descriptor descriptor) {
    current = descriptor;
  }

  @Override
  public void stop() {
    hold(null);
  }

  @Override
  public void reset() {
    hold(null);
  }

  @Override
  public Descriptor getDescriptor() {
    return current;
  }
}
