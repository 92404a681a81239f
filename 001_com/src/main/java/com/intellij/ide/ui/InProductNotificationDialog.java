package com.intellij.ide.ui;

import java.awt.GraphicsEnvironment;

/** The in-product notification dialog named by its id; shown where there is a screen. */
public class InProductNotificationDialog {
  private final Object parent;
  private final int dialogId;
  private final long shownAt;
  private boolean shown;

  public InProductNotificationDialog(Object parent, int dialogId, long shownAt) {
    this.parent = parent;
    this.dialogId = dialogId;
    this.shownAt = shownAt;
  }

  public static boolean enabled() {
    return !GraphicsEnvironment.isHeadless();
  }

  public void show() {
    shown = true;
  }

  public void handleAction() {
  }
}
