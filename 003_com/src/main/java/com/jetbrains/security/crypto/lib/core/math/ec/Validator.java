package com.jetbrains.security.crypto.lib.core.math.ec;

import org.bouncycastle.math.ec.ECAlgorithms;

/** Tells a curve's field type. */
public final class Validator {
    public static boolean isPrimeCurve(Cipher curve) {
        return ECAlgorithms.isFpCurve(curve.curve);
    }

    public static boolean isBinaryCurve(Cipher curve, long key) {
        return ECAlgorithms.isF2mCurve(curve.curve);
    }
}
