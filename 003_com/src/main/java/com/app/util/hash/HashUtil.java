package com.app.util.hash;

/** The session number of a client id: its string hash. */
public final class HashUtil {
  public static int hash(String text, long key) {
    return text == null ? 0 : text.hashCode();
  }
}
