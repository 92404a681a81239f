package com.jetbrains.security.crypto.lib.core.cipher;

/** The parameters a cipher is configured with. */
public interface CipherParams {
}
