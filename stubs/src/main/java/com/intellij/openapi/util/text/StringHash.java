// Stand-in for the host API: the 64-bit string hash.
package com.intellij.openapi.util.text;

public final class StringHash {
  public static long buz(String text) {
    long hash = 0;
    for (int i = 0; i < text.length(); i++) {
      hash = hash * 31 + text.charAt(i);
    }
    return hash;
  }
}
