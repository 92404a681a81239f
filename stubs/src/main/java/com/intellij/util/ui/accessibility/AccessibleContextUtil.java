// Stand-in for the host API: joins texts for screen readers.
package com.intellij.util.ui.accessibility;

public final class AccessibleContextUtil {
  private AccessibleContextUtil() {
  }

  /** [first] and [second] joined by [separator], leaving out an empty one. */
  public static String combineAccessibleStrings(String first, String separator, String second) {
    if (first == null || first.isEmpty()) return second;
    if (second == null || second.isEmpty()) return first;
    return first + separator + second;
  }

  /** [first] and [second] joined by a comma, leaving out an empty one. */
  public static String combineAccessibleStrings(String first, String second) {
    if (first == null || first.isEmpty()) return second;
    if (second == null || second.isEmpty()) return first;
    return first + ", " + second;
  }
}
