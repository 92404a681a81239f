package com.jetbrains.v.v.v.v.a.a;

import com.jetbrains.security.crypto.lib.core.cipher.params.RsaKeyParams;

import java.math.BigInteger;

/** RSA key parameters (RsaKeyParams) as LicenseVerifier builds them, behind a guard key. */
public class u extends RsaKeyParams {
  public u(long key, boolean isPrivate, BigInteger modulus, BigInteger exponent) {
    super(isPrivate, modulus, exponent);
  }
}
