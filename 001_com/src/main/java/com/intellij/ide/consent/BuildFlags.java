package com.intellij.ide.consent;

/**
 * The flags the consent code reads to pick its branches (static), and the outcome values a pending request reports
 * (instances, held in fields reached by reflective keys). Strict starts set, the branch under which ProxyClient checks
 * its factory before it names it; the others start unset.
 */
public final class BuildFlags {
  private static boolean bypassed;
  private static boolean enabled;
  private static boolean strict = true;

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
