package com.a.a.a.i.cards;

import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;

import javax.swing.JComponent;

/** The banner a card shows its notice in. */
final class ActionBanner extends InlineBanner {
  final JComponent owner;

  ActionBanner(JComponent owner, String message, EditorNotificationPanel.Status status) {
    super(message, status);
    this.owner = owner;
  }
}
