package com.a.a.a.jsonbind;

/** LicenseClient's switch table over LicenseKind: 1 trial, 2 free, 3 standard. */
final class LicenseKindSwitch {
  static final int[] ORDINALS = new int[LicenseKind.values().length];

  static {
    ORDINALS[LicenseKind.TRIAL.ordinal()] = 1;
    ORDINALS[LicenseKind.FREE.ordinal()] = 2;
    ORDINALS[LicenseKind.STANDARD.ordinal()] = 3;
  }
}
