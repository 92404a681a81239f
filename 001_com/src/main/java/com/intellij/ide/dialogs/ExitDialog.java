package com.intellij.ide.dialogs;

import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;

/**
 * The dialog offered when the session cannot go on; its content and result are reached by reflective keys, and it
 * keeps the exit code it was closed with.
 */
class ExitDialog extends DialogWrapper {
  private final ClientContext context;

  ExitDialog(ClientContext context, long key) {
    super(true);
    this.context = context;
  }

  @Override
  protected JComponent createCenterPanel() {
    return null;
  }
}
