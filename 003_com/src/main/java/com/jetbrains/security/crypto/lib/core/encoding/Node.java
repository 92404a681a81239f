package com.jetbrains.security.crypto.lib.core.encoding;

import org.bouncycastle.asn1.ASN1Primitive;

/** An encoded value carried as it is (a curve point's octets). */
public class Node extends Packet {
    protected Node(ASN1Primitive value) {
        super(value);
    }
}
