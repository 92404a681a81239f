package com.jetbrains.crypto.math.bigint.core.raw.words;

import java.math.BigInteger;

import org.bouncycastle.math.raw.Nat;

/** Numbers as little-endian arrays of 32-bit words (BouncyCastle's Nat). */
public final class WordArrays {
    public static int[] fromBigInteger(long key, int bits, BigInteger value) {
        return Nat.fromBigInteger(bits, value);
    }

    public static int[] create(int length) {
        return Nat.create(length);
    }

    public static BigInteger toBigInteger(int length, int[] words) {
        return Nat.toBigInteger(length, words);
    }
}
