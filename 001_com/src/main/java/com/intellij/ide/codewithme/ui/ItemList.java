package com.intellij.ide.codewithme.ui;

import com.intellij.ide.codewithme.ActionInfo;
import com.intellij.ide.dialogs.ClientContext;

import javax.swing.DefaultListModel;
import javax.swing.JList;

/** The list of items on the left of the item picker. */
final class ItemList extends JList<ActionInfo> {
  private final ClientContext context;
  private boolean expandableItems;

  ItemList(long key, DefaultListModel<ActionInfo> model, ClientContext context) {
    super(model);
    this.context = context;
  }

  /** Whether an item too wide for the list is shown whole when hovered. */
  void setExpandableItemsEnabled(boolean enabled) {
    expandableItems = enabled;
  }
}
