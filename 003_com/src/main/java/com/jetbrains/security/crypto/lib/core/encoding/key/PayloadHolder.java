/*
 * Frames its owning PacketBuilder followed by a chunk of encoded byte data, then wraps both in an
 * envelope. It also holds a static string key that PacketBuilder reads, and the class initializer
 * sets that key to an empty string when it is unset.
 */
package com.jetbrains.security.crypto.lib.core.encoding.key;

import com.app.core.runtime.AppContext;
import com.jetbrains.security.crypto.lib.core.encoding.Chunk;
import com.jetbrains.security.crypto.lib.core.encoding.Envelope;
import com.jetbrains.security.crypto.lib.core.encoding.Frame2;
import com.jetbrains.security.crypto.lib.core.encoding.Handler;
import com.jetbrains.security.crypto.lib.core.encoding.Packet;
import com.jetbrains.crypto.math.ByteEncoder;

public class PayloadHolder extends Handler {
    private byte[] data;
    private PacketBuilder owner;
    private static String key;

    static {
        if (PayloadHolder.getKey() == null) {
            setKey("");
        }
    }

    public PayloadHolder(PacketBuilder packetBuilder, byte[] bytes) {
        // The bytes pass through ByteEncoder once, at construction, and every toPacket call reuses
        // the stored result.
        data = ByteEncoder.encode(bytes);
        owner = packetBuilder;
    }

    @Override
    public Packet toPacket(long value) {
        long frameKey = value ^ 0x242006566ff6L;
        long addKey = value ^ 0x2c851dcda1ebL;
        long chunkKey = value ^ 0x202a849be481L;
        long envelopeKey = value ^ 0x2b01f40938b7L;
        Frame2 frame = new Frame2((char) (frameKey >>> 48), 2, (int) (frameKey << 16 >>> 32), (char) (frameKey << 48 >>> 48));
        // The key is read before framing. When it is null, AppContext is set to an empty string
        // after the envelope is built.
        String key = getKey();
        frame.add(addKey, this.owner);
        frame.add(addKey, new Chunk((char) (chunkKey >>> 48), (int) (chunkKey << 16 >>> 32), this.data, (char) (chunkKey << 48 >>> 48)));
        Packet envelope = new Envelope(frame, envelopeKey);
        if (key == null) {
            AppContext.setValue("");
        }
        return envelope;
    }

    public static void setKey(String str) {
        key = str;
    }

    public static String getKey() {
        return key;
    }
}
