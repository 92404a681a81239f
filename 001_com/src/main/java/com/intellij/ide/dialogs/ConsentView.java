package com.intellij.ide.dialogs;

import javax.swing.JButton;

/** A consent dialog as its panel drives it. */
public interface ConsentView {
  void prepareAndShow(long key);

  void setPendingState(long key, boolean isPending);

  void setMessage(String message, char keyHigh, int keyMiddle, char keyLow);

  JButton getOKButton();
}
