package com.jetbrains.security.crypto.lib.core.encoding;

/** An object that encodes itself as an ASN.1 packet (BouncyCastle's ASN1Object role). */
public abstract class Handler {
    public abstract Packet toPacket(long key);
}
