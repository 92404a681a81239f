package com.jetbrains.codeWithMe.model;

/**
 * Decodes an encoded string entry from the cache into the names table on first use.
 */
public class StringPool {
  private static final Object[] cache;
  private static final String[] names;

  private static int decodeString(long hash, long random) {
    // Every field below is read from this mixed value, so a different random gives a different
    // index and key.
    hash ^= random << 48 | random;
    // The unsigned shift keeps the top 18 bits, so the index is never negative (0 to 262143).
    int cachedIndex = (int) (hash >>> 46);
    // A slot that is already filled returns at once, so each entry is decoded at most once.
    if (names[cachedIndex] != null) {
      return cachedIndex;
    }

    Object cached = cache[cachedIndex];
    // A non-String entry leaves names untouched, but its index is still returned.
    if (!(cached instanceof String)) {
      return cachedIndex;
    }

    String value = (String) cached;
    // Six bits give 0 to 63, and the default case covers 63.
    int l = (int) (hash >>> 42 & 0x3F);
    switch (l) {
      case 0: l = 11; break;
      case 1: l = 49; break;
      case 2: l = 6; break;
      case 3: l = 0; break;
      case 4: l = 38; break;
      case 5: l = 22; break;
      case 6: l = 40; break;
      case 7: l = 44; break;
      case 8: l = 17; break;
      case 9: l = 29; break;
      case 10: l = 24; break;
      case 11: l = 20; break;
      case 12: l = 28; break;
      case 13: l = 48; break;
      case 14: l = 31; break;
      case 15: l = 63; break;
      case 16: l = 37; break;
      case 17: l = 60; break;
      case 18: l = 57; break;
      case 19: l = 25; break;
      case 20: l = 27; break;
      case 21: l = 59; break;
      case 22: l = 46; break;
      case 23: l = 4; break;
      case 24: l = 30; break;
      case 25: l = 16; break;
      case 26: l = 2; break;
      case 27: l = 12; break;
      case 28: l = 56; break;
      case 29: l = 26; break;
      case 30: l = 7; break;
      case 31: l = 18; break;
      case 32: l = 51; break;
      case 33: l = 55; break;
      case 34: l = 19; break;
      case 35: l = 15; break;
      case 36: l = 50; break;
      case 37: l = 35; break;
      case 38: l = 14; break;
      case 39: l = 23; break;
      case 40: l = 52; break;
      case 41: l = 62; break;
      case 42: l = 53; break;
      case 43: l = 10; break;
      case 44: l = 42; break;
      case 45: l = 1; break;
      case 46: l = 5; break;
      case 47: l = 36; break;
      case 48: l = 41; break;
      case 49: l = 54; break;
      case 50: l = 39; break;
      case 51: l = 58; break;
      case 52: l = 3; break;
      case 53: l = 47; break;
      case 54: l = 45; break;
      case 55: l = 61; break;
      case 56: l = 43; break;
      case 57: l = 32; break;
      case 58: l = 34; break;
      case 59: l = 33; break;
      case 60: l = 13; break;
      case 61: l = 21; break;
      case 62: l = 8; break;
      default: l = 9; break;
    }

    // six 7-bit key values taken from the hash, each shifted down by the offset
    int[] rs = new int[6];
    for (int count = 0; count < 6; count++) {
      // For example, a field of 5 with offset 11 gives -6, which wraps to 122, so keys stay in 0
      // to 127.
      int rot = (int) (hash >>> 7 * (5 - count) & 0x7F) - l;
      if (rot < 0) {
        rot += 128;
      }
      rs[count] = rot;
    }

    char[] chars = value.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int j = rs[i % rs.length];
      // A zero key stops decoding, so this char and all later ones stay as stored.
      if (j == 0) break;

      char c = chars[i];
      c = (char) (c ^ j);
      chars[i] = c;
    }

    String name = new String(chars);
    names[cachedIndex] = name;
    return cachedIndex;
  }
}
