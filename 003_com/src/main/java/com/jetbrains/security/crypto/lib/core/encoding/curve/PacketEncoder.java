/*
 * Wraps a header context and a body packet in a two-child frame and seals the frame in an
 * envelope, always with the header first. The frame, add and envelope keys are the caller's key
 * XORed with the same constants the sibling encoders use.
 */
package com.jetbrains.security.crypto.lib.core.encoding.curve;

import com.jetbrains.security.crypto.lib.core.encoding.Context;
import com.jetbrains.security.crypto.lib.core.encoding.Envelope;
import com.jetbrains.security.crypto.lib.core.encoding.Frame2;
import com.jetbrains.security.crypto.lib.core.encoding.Handler;
import com.jetbrains.security.crypto.lib.core.encoding.Packet;

public class PacketEncoder extends Handler implements Encodable {
    private Packet body;
    private Context header;

    @Override
    public Packet toPacket(long key) {
        long frameKey = key ^ 0x242006566ff6L;
        long addKey = key ^ 0x2c851dcda1ebL;
        long envelopeKey = key ^ 0x2b01f40938b7L;
        Frame2 frame = new Frame2((char) (frameKey >>> 48), 2, (int) (frameKey << 16 >>> 32), (char) (frameKey << 48 >>> 48));
        frame.add(addKey, this.header);
        frame.add(addKey, this.body);
        return new Envelope(frame, envelopeKey);
    }
}
