package com.jetbrains.security.crypto.lib.core.cipher;

import com.jetbrains.security.crypto.lib.core.cipher.constraints.ProcessingStep;

import org.bouncycastle.crypto.CryptoServicesRegistrar;

/** Checks a cipher's use against the installed service constraints (BouncyCastle's registrar). */
public final class ConstraintRegistry {
    public static void submit(ProcessingStep step) {
        CryptoServicesRegistrar.checkConstraints(step);
    }
}
