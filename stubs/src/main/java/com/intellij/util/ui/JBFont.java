// Stand-in for the host API: the UI kit's font, derived from the look and feel's label font.
package com.intellij.util.ui;

import java.awt.Font;

import javax.swing.UIManager;

public class JBFont extends Font {
  private JBFont(Font font) {
    super(font);
  }

  public static JBFont regular() {
    Font font = UIManager.getFont("Label.font");
    return new JBFont(font != null ? font : new Font(Font.DIALOG, Font.PLAIN, 13));
  }

  public JBFont biggerOn(float size) {
    return new JBFont(deriveFont(getSize2D() + size));
  }

  public JBFont asBold() {
    return new JBFont(deriveFont(Font.BOLD));
  }

  /** The first-level heading font. */
  public static JBFont h1() {
    return regular().biggerOn(8f).asBold();
  }
}
