package com.intellij.ide.consent;

/**
 * The flags the consent code reads to pick its branches (static, unset), and the outcome values a pending request
 * reports (instances, held in fields reached by reflective keys).
 */
public final class BuildFlags {
  private static boolean bypassed;
  private static boolean enabled;
  private static boolean strict;

  public static boolean isBypassed() {
    return bypassed;
  }

  public static boolean isEnabled() {
    return enabled;
  }

  public static boolean isStrict() {
    return strict;
  }
}
