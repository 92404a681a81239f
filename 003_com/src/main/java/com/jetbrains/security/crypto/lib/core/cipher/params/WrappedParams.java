package com.jetbrains.security.crypto.lib.core.cipher.params;

import java.security.SecureRandom;

import com.jetbrains.security.crypto.lib.core.cipher.CipherParams;

/** Parameters handed on together with a source of randomness. */
public class WrappedParams implements CipherParams {
    private final CipherParams parameters;
    private final SecureRandom random;

    public WrappedParams(CipherParams parameters, SecureRandom random) {
        this.parameters = parameters;
        this.random = random;
    }

    public CipherParams getParameters() {
        return parameters;
    }
}
