package com.a.a.a.jsonbind;

/** The guard array that LicenseVerifier reads: set, so its full branches run. */
public final class ControlFlow {
  private static final int[] keys = new int[0];

  public static int[] keys() {
    return keys;
  }
}
