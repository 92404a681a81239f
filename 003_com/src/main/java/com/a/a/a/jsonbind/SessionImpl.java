package com.a.a.a.jsonbind;

import com.app.plugin.core.LicenseEvent;
import com.app.plugin.license.ui.LicenseMode;
import com.app.plugin.license.ui.LicenseStatus;
import com.app.plugin.license.ui.LicenseTask;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.vendor.plugin.core.Channel;

/**
 * The licence UI of a product without a licence: it tells the user what is missing in the host's message dialog (the
 * licence dialog needs the licence manager, which no part implements) and, once closed, runs its event.
 */
final class SessionImpl implements LicenseTask {
  private final ActivityTask owner;
  private final String productCode;
  private final Channel channel;
  private final LicenseStatus status;
  private final LicenseEvent onClose;
  private final String description;

  SessionImpl(ActivityTask owner, String productCode, Channel channel, LicenseMode mode, LicenseStatus status,
              LicenseEvent onClose, String description) {
    this.owner = owner;
    this.productCode = productCode;
    this.channel = channel;
    this.status = status;
    this.onClose = onClose;
    this.description = description;
  }

  @Override
  public void show(Project project) {
    String name = channel == null ? productCode : channel.getName();
    Messages.showMessageDialog(project, description != null ? description : name + ": " + status, productCode, null);
    owner.progress.compareAndSet(this, null);
    onClose.handle();
  }
}
