package com.jetbrains.security.crypto.lib.core.encoding;

import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1Integer;

/** An ASN.1 integer. */
public class Chain extends Packet {
    public Chain(BigInteger value, char keyHigh, int keyMiddle, char keyLow) {
        super(new ASN1Integer(value));
    }
}
