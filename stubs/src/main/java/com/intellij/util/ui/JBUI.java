// Stand-in for the host API: the UI kit's scaling and borders. No HiDPI scale is set here, so the user scale is 1.
package com.intellij.util.ui;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public final class JBUI {
  private static final float USER_SCALE = 1f;

  private JBUI() {
  }

  public static int scale(int value) {
    return Math.round(value * USER_SCALE);
  }

  public static final class Borders {
    private Borders() {
    }

    public static Border empty(int top, int left, int bottom, int right) {
      return BorderFactory.createEmptyBorder(scale(top), scale(left), scale(bottom), scale(right));
    }

    public static Border empty(int vertical, int horizontal) {
      return empty(vertical, horizontal, vertical, horizontal);
    }

    public static Border empty(int offset) {
      return empty(offset, offset, offset, offset);
    }

    public static Border empty(Insets insets) {
      return BorderFactory.createEmptyBorder(insets.top, insets.left, insets.bottom, insets.right);
    }
  }
}
