package com.a.a.a.jsonbind;

import com.app.common.model.Descriptor;
import com.app.core.license.ChildTask;
import com.app.plugin.core.Job;

/** The account licence job: the licence the user's account holds for the product, until it is cleared. */
public class LicenseRecord implements Job<Descriptor> {
  private final ChildTask options;
  private final ReflectionFlags flags;
  private volatile Descriptor current;

  public LicenseRecord(ReflectionFlags flags, ChildTask options) {
    this.flags = flags;
    this.options = options;
  }

  public void clear(Descriptor descriptor) {
    current = descriptor;
  }

  @Override
  public void stop() {
    clear(null);
  }

  @Override
  public void reset() {
    clear(null);
  }

  @Override
  public Descriptor getDescriptor() {
    return current;
  }
}
