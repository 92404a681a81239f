package com.intellij.ide.dialogs;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/** The panel of a product-list row that starts a group: the group's header above the row. */
final class HeaderPanel extends JPanel {
  private final PluginListCellRenderer renderer;

  HeaderPanel(PluginListCellRenderer renderer, LayoutManager layout) {
    super(layout);
    this.renderer = renderer;
  }
}
