package com.intellij.ide.codewithme;

/** The consent keys of the code-with-me banners. */
public final class ConsentKeyUtil {
  private ConsentKeyUtil() {
  }

  /** The key of the consent setting named [name]. */
  public static String lookup(String name, long key) {
    return name;
  }
}
