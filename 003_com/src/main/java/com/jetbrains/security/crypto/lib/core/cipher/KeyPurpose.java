package com.jetbrains.security.crypto.lib.core.cipher;

/** What a key is used for, as the service constraints see it. */
public enum KeyPurpose {
    ENCRYPTION, DECRYPTION, SIGNING, VERIFYING
}
