package com.jetbrains.security.crypto.lib.core.encoding;

import org.bouncycastle.asn1.DERBitString;

/** A DER bit string. */
public class Tag extends Packet {
    public Tag(long key, byte[] bytes) {
        super(new DERBitString(bytes));
    }
}
