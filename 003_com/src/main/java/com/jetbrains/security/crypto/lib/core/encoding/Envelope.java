package com.jetbrains.security.crypto.lib.core.encoding;

import org.bouncycastle.asn1.DERSequence;

/** A DER sequence of a frame's elements. */
public class Envelope extends Packet {
    public Envelope(Frame2 frame, long key) {
        super(new DERSequence(frame.elements));
    }
}
