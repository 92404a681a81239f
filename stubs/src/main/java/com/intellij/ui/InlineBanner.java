// Stand-in for the host API: a banner with a message, action links and an optional close button.
package com.intellij.ui;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class InlineBanner extends JPanel {
  private final EditorNotificationPanel.Status status;
  private final JButton closeButton = new JButton("x");
  private Runnable closeAction;

  public InlineBanner(String message, EditorNotificationPanel.Status status) {
    super(new FlowLayout(FlowLayout.LEADING));
    this.status = status;
    add(new JLabel(message));
    closeButton.addActionListener(e -> {
      if (closeAction != null) closeAction.run();
    });
  }

  public InlineBanner addAction(String text, Runnable action) {
    JButton link = new JButton(text);
    link.addActionListener(e -> action.run());
    add(link);
    return this;
  }

  public InlineBanner setCloseAction(Runnable action) {
    closeAction = action;
    return this;
  }

  public InlineBanner showCloseButton(boolean show) {
    if (show) add(closeButton); else remove(closeButton);
    return this;
  }
}
