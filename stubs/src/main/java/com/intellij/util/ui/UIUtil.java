// Stand-in for the host API: UI helpers (colours of the look and feel, CSS for HTML panes).
package com.intellij.util.ui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.UIManager;

public final class UIUtil {
  private UIUtil() {
  }

  public static Color getLabelDisabledForeground() {
    Color color = UIManager.getColor("Label.disabledForeground");
    return color != null ? color : Color.GRAY;
  }

  /** The CSS that gives an HTML pane's text [font] and [foreground], and its links [linkColor]. */
  public static String getCssFontDeclaration(Font font, Color foreground, Color linkColor, String liImg) {
    StringBuilder css = new StringBuilder("body, div, td, p {font-family: ").append(font.getFamily())
      .append("; font-size: ").append(font.getSize()).append("pt;");
    if (foreground != null) {
      css.append(" color: ").append(hex(foreground)).append(';');
    }
    css.append('}');
    if (linkColor != null) {
      css.append(" a {color: ").append(hex(linkColor)).append(";}");
    }
    if (liImg != null) {
      css.append(" ul {list-style-image: url('").append(liImg).append("');}");
    }
    return css.toString();
  }

  private static String hex(Color color) {
    return String.format("#%06x", color.getRGB() & 0xffffff);
  }
}
