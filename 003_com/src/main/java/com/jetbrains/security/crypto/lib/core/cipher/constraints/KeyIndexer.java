package com.jetbrains.security.crypto.lib.core.cipher.constraints;

import java.math.BigInteger;

import org.bouncycastle.crypto.constraints.ConstraintUtils;

/** The bits of security of a modulus. */
public final class KeyIndexer {
    public static int index(char keyHigh, int keyMiddle, BigInteger modulus, char keyLow) {
        return ConstraintUtils.bitsOfSecurityFor(modulus);
    }
}
