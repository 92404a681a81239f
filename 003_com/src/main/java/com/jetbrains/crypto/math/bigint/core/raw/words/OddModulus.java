package com.jetbrains.crypto.math.bigint.core.raw.words;

import org.bouncycastle.math.raw.Mod;

/** Inverse and coprimality modulo an odd number, on word arrays (BouncyCastle's Mod). */
public final class OddModulus {
    public static int inverse(int[] modulus, int[] value, int[] result) {
        return Mod.modOddInverse(modulus, value, result);
    }

    public static boolean isCoprime(int[] modulus, int[] value) {
        return Mod.modOddIsCoprime(modulus, value) != 0;
    }
}
