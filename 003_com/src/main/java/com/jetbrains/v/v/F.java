package com.jetbrains.v.v;

/** A pair of values, read as {@code a} and {@code v} (LicenseVerifier's signature checker is typed by it). */
public class F<A, B> {
  public final A a;
  public final B v;

  public F(A a, B v) {
    this.a = a;
    this.v = v;
  }
}
