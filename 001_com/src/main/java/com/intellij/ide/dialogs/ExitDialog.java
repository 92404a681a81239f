package com.intellij.ide.dialogs;

import javax.swing.JDialog;

/** The dialog offered when the session cannot go on; its content and result are reached by reflective keys. */
class ExitDialog extends JDialog {
  private final ClientContext context;
  private int exitCode;

  ExitDialog(ClientContext context, long key) {
    this.context = context;
  }

  /** The choice the dialog was closed with. */
  int getExitCode() {
    return exitCode;
  }
}
