// Stand-in for the host API: a colour of the host's theme (the light-theme value is used here).
package com.intellij.ui;

import java.awt.Color;

public class JBColor extends Color {
  public static final JBColor GRAY = new JBColor(Color.GRAY, new Color(0x78, 0x78, 0x78));

  public JBColor(Color regular, Color dark) {
    super(regular.getRGB(), true);
  }

  /** The look and feel's colour of [name], else [defaultColor]. */
  public static JBColor namedColor(String name, JBColor defaultColor) {
    Color color = javax.swing.UIManager.getColor(name);
    return color != null ? new JBColor(color, color) : defaultColor;
  }

  /** The colour of panel backgrounds. */
  public static Color background() {
    Color color = javax.swing.UIManager.getColor("Panel.background");
    return color != null ? color : Color.WHITE;
  }

  /** The colour of component borders. */
  public static Color border() {
    return new JBColor(new Color(0xD1, 0xD1, 0xD1), new Color(0x32, 0x32, 0x32));
  }
}
