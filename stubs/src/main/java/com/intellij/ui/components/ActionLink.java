// Stand-in for the host API: a link-styled button that runs its listener when clicked.
package com.intellij.ui.components;

import java.awt.event.ActionListener;

import javax.swing.JButton;

public class ActionLink extends JButton {
  public ActionLink(String text, ActionListener listener) {
    super(text);
    setBorderPainted(false);
    setContentAreaFilled(false);
    addActionListener(listener);
  }
}
