package com.jetbrains.security.crypto.lib.core.math.ec;

import org.bouncycastle.math.ec.ECCurve;

/** An elliptic curve; the arithmetic is BouncyCastle's. */
public class Cipher {
    final ECCurve curve;

    public Cipher(ECCurve curve) {
        this.curve = curve;
    }

    public Block getA() {
        return new Block(curve.getA());
    }

    public Block getB() {
        return new Block(curve.getB());
    }
}
