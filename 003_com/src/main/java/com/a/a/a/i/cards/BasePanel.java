package com.a.a.a.i.cards;

import com.app.plugin.license.ui.ButtonType;
import com.intellij.util.ui.JBUI;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/** A licence-dialog card bound to its model, of a given size; it builds its components on initComponents. */
abstract class BasePanel<T> extends JPanel {
  final T session;
  PanelSize panelSize = PanelSize.LARGE;
  /** The style of the card's buttons. */
  ButtonType buttonStyle = ButtonType.DIALOG;

  BasePanel(T session) {
    this.session = session;
  }

  boolean isCompact() {
    return panelSize == PanelSize.COMPACT;
  }

  int getSideInset() {
    return JBUI.scale(panelSize.sideInset);
  }

  /** The card's left and right margin. */
  int horizontalMargin() {
    return getSideInset();
  }

  /** A button that runs the action when pressed. */
  JButton createButton(long key, String text, Runnable action) {
    JButton button = new JButton(text);
    button.addActionListener(e -> action.run());
    return button;
  }

  /** The place of a secondary action in a card's button row; no card here defines one, so it stays empty. */
  JComponent createSecondaryAction(long key) {
    return ComponentFactory.createFlowPanel();
  }

  /** A compact card's buttons take the small font. */
  void applyButtonStyle(JButton button) {
    if (isCompact()) {
      button.setFont(JBUI.Fonts.smallFont());
    }
  }

  abstract void initComponents(long key);
}
