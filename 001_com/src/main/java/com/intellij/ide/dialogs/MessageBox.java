package com.intellij.ide.dialogs;

import java.awt.GraphicsEnvironment;

import javax.swing.JOptionPane;

/** A message shown to the user, where there is a screen. */
final class MessageBox {
  private final String message;

  MessageBox(String message, long key) {
    this.message = message;
  }

  void show() {
    if (!GraphicsEnvironment.isHeadless()) {
      JOptionPane.showMessageDialog(null, message);
    }
  }
}
