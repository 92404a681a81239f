package com.jetbrains.security.crypto.lib.core.encoding;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/** An ASN.1 object identifier. */
public class Context extends Packet {
    public Context(String identifier) {
        super(new ASN1ObjectIdentifier(identifier));
    }

    public boolean matches(char keyHigh, int keyMiddle, char keyLow, Context other) {
        return value.equals(other.value);
    }
}
