package com.jetbrains.security.crypto.lib.core.math.ec;

import java.math.BigInteger;

import org.bouncycastle.math.ec.ECFieldElement;

/** A curve field element; the arithmetic is BouncyCastle's. */
public class Block {
    private final ECFieldElement element;

    Block(ECFieldElement element) {
        this.element = element;
    }

    public int getFieldSize() {
        return element.getFieldSize();
    }

    public BigInteger toBigInteger() {
        return element.toBigInteger();
    }
}
