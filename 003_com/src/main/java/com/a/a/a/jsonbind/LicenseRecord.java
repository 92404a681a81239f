package com.a.a.a.jsonbind;

import com.app.common.model.Descriptor;
import com.app.core.license.ChildTask;

/** The account licence job: the licence the user's account holds for the product, until it is cleared. */
public class LicenseRecord extends DescriptorJob {
  public LicenseRecord(ReflectionFlags flags, ChildTask options) {
  }

  public void clear(Descriptor descriptor) {
    hold(descriptor);
  }
}
