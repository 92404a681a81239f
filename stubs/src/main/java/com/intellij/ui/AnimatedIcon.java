// Stand-in for the host API: the progress icon (a plain empty image here; nothing animates).
package com.intellij.ui;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class AnimatedIcon {
  public static final class Default {
    public static final Icon INSTANCE = new ImageIcon();

    private Default() {
    }
  }
}
