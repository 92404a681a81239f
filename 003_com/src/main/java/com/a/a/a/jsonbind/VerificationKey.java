package com.a.a.a.jsonbind;

/**
 * The public key License2's signed data is checked with. The key is not in this source, and none is made: the value
 * is empty, so the check refuses.
 */
final class VerificationKey {
  static String value() {
    return "";
  }
}
