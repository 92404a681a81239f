package com.jetbrains.crypto.math;

import org.bouncycastle.util.Arrays;

/** Byte-array helpers. */
public final class ByteEncoder {
    public static byte[] encode(byte[] bytes) {
        return Arrays.clone(bytes);
    }

    public static void fill(byte[] bytes, byte value) {
        Arrays.fill(bytes, value);
    }
}
