package com.a.a.a.i.cards;

import com.app.plugin.license.ui.ButtonType;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;

import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;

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

  /** A transparent vertical scroll pane around the view. */
  static JScrollPane createScrollPane(JComponent view) {
    JScrollPane scrollPane = new JScrollPane(view, ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,
        ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    scrollPane.setBorder(null);
    makeTransparent(scrollPane);
    makeTransparent(scrollPane.getViewport());
    return scrollPane;
  }

  /** The parts in one row, left to right, apart by a gap. */
  static JComponent createRow(long key, JComponent... parts) {
    JBBox row = JBBox.createHorizontalBox();
    for (int i = 0; i < parts.length; i++) {
      if (i > 0) {
        row.add(Box.createHorizontalStrut(JBUI.scale(12)));
      }
      row.add(parts[i]);
    }
    row.add(Box.createHorizontalGlue());
    return row;
  }

  /** A button of the given style: in the dialog, drawn as a link. */
  static JButton createLinkButton(String text, ButtonType style) {
    JButton button = new JButton(text);
    if (style == ButtonType.DIALOG) {
      button.setBorderPainted(false);
      button.setContentAreaFilled(false);
    }
    return button;
  }

  static ActionLink createActionLink(String text, ActionListener listener) {
    return new ActionLink(text, listener);
  }
}
