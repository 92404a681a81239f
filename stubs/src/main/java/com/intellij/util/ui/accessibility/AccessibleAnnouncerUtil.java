// Stand-in for the host API: announces text to a screen reader. No screen-reader bridge is loaded here.
package com.intellij.util.ui.accessibility;

import java.awt.Component;

public final class AccessibleAnnouncerUtil {
  private AccessibleAnnouncerUtil() {
  }

  public static boolean isAnnouncingAvailable() {
    return false;
  }

  public static void announce(Component component, String message, boolean interruptCurrentOutput) {
  }
}
