// Stand-in for the host API: icons painted over each other, each placed at a SwingConstants position.
package com.intellij.ui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.SwingConstants;

public class LayeredIcon implements Icon {
  private final Icon[] icons;
  private final int[] positions;

  public LayeredIcon(int layerCount) {
    icons = new Icon[layerCount];
    positions = new int[layerCount];
  }

  /** Puts [icon] on [layer], at [position] (a SwingConstants compass value; CENTER is 0). */
  public void setIcon(Icon icon, int layer, int position) {
    icons[layer] = icon;
    positions[layer] = position;
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    int width = getIconWidth();
    int height = getIconHeight();
    for (int i = 0; i < icons.length; i++) {
      Icon icon = icons[i];
      if (icon == null) continue;
      int dx = (width - icon.getIconWidth()) / 2;
      int dy = (height - icon.getIconHeight()) / 2;
      switch (positions[i]) {
        case SwingConstants.NORTH_WEST: dx = 0; dy = 0; break;
        case SwingConstants.NORTH: dy = 0; break;
        case SwingConstants.NORTH_EAST: dx = width - icon.getIconWidth(); dy = 0; break;
        case SwingConstants.EAST: dx = width - icon.getIconWidth(); break;
        case SwingConstants.SOUTH_EAST: dx = width - icon.getIconWidth(); dy = height - icon.getIconHeight(); break;
        case SwingConstants.SOUTH: dy = height - icon.getIconHeight(); break;
        case SwingConstants.SOUTH_WEST: dx = 0; dy = height - icon.getIconHeight(); break;
        case SwingConstants.WEST: dx = 0; break;
        default: break;
      }
      icon.paintIcon(c, g, x + dx, y + dy);
    }
  }

  @Override
  public int getIconWidth() {
    int width = 0;
    for (Icon icon : icons) {
      if (icon != null) width = Math.max(width, icon.getIconWidth());
    }
    return width;
  }

  @Override
  public int getIconHeight() {
    int height = 0;
    for (Icon icon : icons) {
      if (icon != null) height = Math.max(height, icon.getIconHeight());
    }
    return height;
  }
}
