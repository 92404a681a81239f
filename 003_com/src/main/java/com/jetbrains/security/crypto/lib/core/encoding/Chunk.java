package com.jetbrains.security.crypto.lib.core.encoding;

import org.bouncycastle.asn1.DEROctetString;

/** A DER octet string. */
public class Chunk extends Packet {
    public Chunk(char keyHigh, int keyMiddle, byte[] bytes, char keyLow) {
        super(new DEROctetString(bytes));
    }
}
