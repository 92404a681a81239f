package com.a.a.a.jsonbind;

import com.app.common.model.Descriptor;
import com.app.core.license.ChildTask;

/** The trial licence job: the trial licence the product currently runs on, replaced as a newer one arrives. */
public class NotificationPoller extends DescriptorJob {
  public NotificationPoller(ChildTask options, ReflectionFlags flags) {
  }

  public void setCurrent(Descriptor descriptor) {
    hold(descriptor);
  }
}
