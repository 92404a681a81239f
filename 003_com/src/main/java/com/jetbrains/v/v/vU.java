package com.jetbrains.v.v;

/** A wrapper around one value: the licence text and the decoded certificate that LicenseVerifier hands on. */
public final class vU<T> {
  final T value;

  public vU(T value) {
    this.value = value;
  }
}
