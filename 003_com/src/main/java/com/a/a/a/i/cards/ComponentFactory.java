package com.a.a.a.i.cards;

import com.intellij.ui.components.JBPanel;

import javax.swing.JComponent;

/** Builds the cards' common components. */
final class ComponentFactory {
  private ComponentFactory() {
  }

  static JBPanel createFlowPanel() {
    JBPanel panel = new JBPanel();
    makeTransparent(panel);
    return panel;
  }

  static void makeTransparent(JComponent component) {
    component.setOpaque(false);
  }
}
