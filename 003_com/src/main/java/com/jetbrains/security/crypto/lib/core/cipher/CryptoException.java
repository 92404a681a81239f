package com.jetbrains.security.crypto.lib.core.cipher;

/** A cipher's input cannot be processed. */
public class CryptoException extends Exception {
    public CryptoException(String message) {
        super(message);
    }
}
