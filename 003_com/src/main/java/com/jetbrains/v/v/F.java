package com.jetbrains.v.v;

/** A pair of values, read as {@code a} and {@code b} (LicenseVerifier's signature checker is typed by it). */
public class F<A, B> {
  public final A a;
  public final B b;

  public F(A a, B b) {
    this.a = a;
    this.b = b;
  }
}
