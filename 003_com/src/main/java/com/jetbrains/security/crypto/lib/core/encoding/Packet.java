package com.jetbrains.security.crypto.lib.core.encoding;

import org.bouncycastle.asn1.ASN1Primitive;

/** An encoded ASN.1 value; the encoding itself is BouncyCastle's. */
public abstract class Packet extends Handler {
    final ASN1Primitive value;

    protected Packet(ASN1Primitive value) {
        this.value = value;
    }

    @Override
    public Packet toPacket(long key) {
        return this;
    }
}
