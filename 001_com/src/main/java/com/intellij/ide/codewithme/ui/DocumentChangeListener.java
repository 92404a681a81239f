package com.intellij.ide.codewithme.ui;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Listens to the link field of an invite panel. */
final class DocumentChangeListener implements DocumentListener {
  private final InviteLinkPanel panel;

  DocumentChangeListener(InviteLinkPanel panel) {
    this.panel = panel;
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
  }
}
