package com.jetbrains.security.crypto.lib.core.cipher.params;

import java.math.BigInteger;

import com.jetbrains.security.crypto.lib.core.cipher.CipherParams;

/** An RSA key: modulus and exponent. */
public class RsaKeyParams implements CipherParams {
    private final boolean isPrivate;
    private final BigInteger modulus;
    private final BigInteger exponent;

    public RsaKeyParams(boolean isPrivate, BigInteger modulus, BigInteger exponent) {
        this.isPrivate = isPrivate;
        this.modulus = modulus;
        this.exponent = exponent;
    }

    public boolean isPrivate() {
        return isPrivate;
    }

    public BigInteger getModulus() {
        return modulus;
    }

    public BigInteger getExponent() {
        return exponent;
    }
}
