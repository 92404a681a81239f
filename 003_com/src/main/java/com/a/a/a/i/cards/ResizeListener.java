package com.a.a.a.i.cards;

import com.intellij.util.ui.JBEmptyBorder;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

/**
 * Watches the licence list's vertical scroll bar: while it shows, the list is framed by separators and the card
 * takes its content border; else the separators hide and the card takes its plain border.
 */
final class ResizeListener extends ComponentAdapter {
  private final LicensePanel card;
  private final JSeparator topSeparator;
  private final JSeparator bottomSeparator;
  private final JScrollPane scrollPane;
  private final JBEmptyBorder separatorBorder;
  private final JComponent panel;

  ResizeListener(LicensePanel card, JSeparator topSeparator, JSeparator bottomSeparator, JScrollPane scrollPane,
                 JBEmptyBorder separatorBorder, JComponent panel) {
    this.card = card;
    this.topSeparator = topSeparator;
    this.bottomSeparator = bottomSeparator;
    this.scrollPane = scrollPane;
    this.separatorBorder = separatorBorder;
    this.panel = panel;
  }

  @Override
  public void componentShown(ComponentEvent e) {
    update(true);
  }

  @Override
  public void componentHidden(ComponentEvent e) {
    update(false);
  }

  private void update(boolean visible) {
    topSeparator.setVisible(visible);
    bottomSeparator.setVisible(visible);
    card.setBorder(visible ? card.createContentBorder() : card.createPanelBorder());
    Component view = scrollPane.getViewport().getView();
    if (view instanceof JComponent) {
      ((JComponent) view).setBorder(visible ? separatorBorder : null);
    }
    scrollPane.setBorder(visible ? JBUI.Borders.empty(0, LicensePanel.sideMargin()) : null);
    panel.setBorder(visible ? JBUI.Borders.empty(0, LicensePanel.sideMargin()) : null);
    card.revalidate();
    card.repaint();
  }
}
