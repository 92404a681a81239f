package com.intellij.ide.codewithme.ui;

import com.intellij.ide.codewithme.dialogs.DialogPage;

import javax.swing.JPanel;

/** A page panel of the code-with-me dialog, bound to its page and its model. */
abstract class BasePanel<T> extends JPanel {
  final DialogPage page;
  final T model;

  BasePanel(char keyHigh, int keyMiddle, char keyLow, DialogPage page, T model) {
    this.page = page;
    this.model = model;
  }

  /** Called before the page is shown. */
  abstract void onPrepare(long key);
}
