// Stand-in for the host API: a font of the host's UI.
package com.intellij.util.ui;

import java.awt.Font;

import javax.swing.UIManager;

public class JBFont extends Font {
  private JBFont(Font font) {
    super(font);
  }

  /** The look and feel's label font. */
  public static JBFont label() {
    Font font = UIManager.getFont("Label.font");
    return new JBFont(font != null ? font : new Font(Font.DIALOG, Font.PLAIN, 13));
  }

  public JBFont deriveSize(float delta) {
    return new JBFont(deriveFont(getSize2D() + delta));
  }
}
