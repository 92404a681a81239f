package com.a.a.a.jsonbind;

import com.app.common.model.Descriptor;
import com.app.core.license.ChildTask;
import com.app.plugin.core.Job;

/** The trial licence job: the trial licence the product currently runs on, replaced as a newer one arrives. */
public class NotificationPoller implements Job<Descriptor> {
  private final ChildTask options;
  private final ReflectionFlags flags;
  private volatile Descriptor current;

  public NotificationPoller(ChildTask options, ReflectionFlags flags) {
    this.options = options;
    this.flags = flags;
  }

  public void setCurrent(Descriptor descriptor) {
    current = descriptor;
  }

  @Override
  public void stop() {
    setCurrent(null);
  }

  @Override
  public void reset() {
    setCurrent(null);
  }

  @Override
  public Descriptor getDescriptor() {
    return current;
  }
}
