package com.intellij.ide.consent;

import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** The early-access feedback dialog for a pending feedback request. */
final class EapDialog extends DialogWrapper {
  private final PendingEvent pendingEvent;
  private final FeedbackContext context;

  EapDialog(PendingEvent pendingEvent, FeedbackContext context, String productName, long key) {
    super(true);
    this.pendingEvent = pendingEvent;
    this.context = context;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JPanel();
  }
}
