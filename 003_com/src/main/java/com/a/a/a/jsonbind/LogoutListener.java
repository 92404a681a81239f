package com.a.a.a.jsonbind;

import com.app.common.model.Descriptor;
import com.app.core.license.ChildTask;

/** The login job: the licence of the logged-in user, dropped (or replaced) when the user logs out. */
public class LogoutListener extends DescriptorJob {
  public LogoutListener(ChildTask options) {
  }

  public void onLogout(Descriptor descriptor) {
    hold(descriptor);
  }
}
