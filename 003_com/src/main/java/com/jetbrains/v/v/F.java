package com.jetbrains.v.v;

/** A pair of values (LicenseVerifier's signature checker is typed by it). */
public class F<A, B> {
  final A first;
  final B second;

  public F(A first, B second) {
    this.first = first;
    this.second = second;
  }
}
