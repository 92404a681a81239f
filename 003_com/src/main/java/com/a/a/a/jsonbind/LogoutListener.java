package com.a.a.a.jsonbind;

import com.app.common.model.Descriptor;
import com.app.core.license.ChildTask;
import com.app.plugin.core.Job;

/** The login job: the licence of the logged-in user, dropped (or replaced) when the user logs out. */
public class LogoutListener implements Job<Descriptor> {
  private final ChildTask options;
  private volatile Descriptor current;

  public LogoutListener(ChildTask options) {
    this.options = options;
  }

  public void onLogout(Descriptor descriptor) {
    current = descriptor;
  }

  @Override
  public void stop() {
    onLogout(null);
  }

  @Override
  public void reset() {
    onLogout(null);
  }

  @Override
  public Descriptor getDescriptor() {
    return current;
  }
}
