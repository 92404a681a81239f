package com.jetbrains.security.crypto.lib.core.cipher.constraints;

import com.jetbrains.security.crypto.lib.core.cipher.KeyPurpose;

import org.bouncycastle.crypto.CryptoServicePurpose;
import org.bouncycastle.crypto.constraints.DefaultServiceProperties;

/** One use of a cipher: its name, bits of security, parameters and purpose. */
public class ProcessingStep extends DefaultServiceProperties {
    public ProcessingStep(String serviceName, int bitsOfSecurity, Object params, long key, KeyPurpose purpose) {
        super(serviceName, bitsOfSecurity, params, CryptoServicePurpose.valueOf(purpose.name()));
    }
}
