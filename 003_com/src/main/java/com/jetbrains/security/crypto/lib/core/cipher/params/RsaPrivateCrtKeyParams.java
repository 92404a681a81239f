package com.jetbrains.security.crypto.lib.core.cipher.params;

import java.math.BigInteger;

/** A private RSA key with its Chinese-remainder parts. */
public class RsaPrivateCrtKeyParams extends RsaKeyParams {
    private final BigInteger publicExponent;
    private final BigInteger p;
    private final BigInteger q;
    private final BigInteger dp;
    private final BigInteger dq;
    private final BigInteger qInv;

    public RsaPrivateCrtKeyParams(BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent,
                                  BigInteger p, BigInteger q, BigInteger dp, BigInteger dq, BigInteger qInv) {
        super(true, modulus, privateExponent);
        this.publicExponent = publicExponent;
        this.p = p;
        this.q = q;
        this.dp = dp;
        this.dq = dq;
        this.qInv = qInv;
    }

    public BigInteger getPublicExponent() {
        return publicExponent;
    }

    public BigInteger getP() {
        return p;
    }

    public BigInteger getQ() {
        return q;
    }

    public BigInteger getDP() {
        return dp;
    }

    public BigInteger getDQ() {
        return dq;
    }

    public BigInteger getQInv() {
        return qInv;
    }
}
