package com.jetbrains.markup.escape.crypto.core.params.rsa;

import java.math.BigInteger;

import org.bouncycastle.crypto.params.RSAKeyParameters;

/** An RSA key (modulus and exponent); BouncyCastle's key parameters under the name the verifier uses. */
public class RsaKeyParameters extends RSAKeyParameters {
  public RsaKeyParameters(boolean isPrivate, BigInteger modulus, BigInteger exponent, long key) {
    super(isPrivate, modulus, exponent);
  }
}
