package com.intellij.ide.a.i.dispatch;

import javax.swing.Icon;

/** A menu item that opens an external link: its text, icon and link (with the key it runs under). */
public final class ExternalLinkItem {
  private final long key;
  private final String text;
  private final Icon icon;
  private final String link;

  public ExternalLinkItem(long key, String text, Icon icon, String link) {
    this.key = key;
    this.text = text;
    this.icon = icon;
    this.link = link;
  }
}
