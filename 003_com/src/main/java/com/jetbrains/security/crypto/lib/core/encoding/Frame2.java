package com.jetbrains.security.crypto.lib.core.encoding;

import org.bouncycastle.asn1.ASN1EncodableVector;

/** The elements of a sequence being built, in order. */
public class Frame2 {
    final ASN1EncodableVector elements;

    public Frame2(char keyHigh, int capacity, int keyMiddle, char keyLow) {
        elements = new ASN1EncodableVector(capacity);
    }

    public void add(long key, Handler element) {
        elements.add(element.toPacket(key).value);
    }
}
