/*
 * Frames a context, optionally followed by a fallback key, and wraps the frame in an envelope. The
 * fallback is added only when both it and PayloadHolder's static key are non-null. Sub-keys are
 * the caller's key XORed with constants shared with the other encoders.
 */
package com.jetbrains.security.crypto.lib.core.encoding.key;

import com.app.core.runtime.AppContext;
import com.jetbrains.security.crypto.lib.core.encoding.Context;
import com.jetbrains.security.crypto.lib.core.encoding.Envelope;
import com.jetbrains.security.crypto.lib.core.encoding.Frame2;
import com.jetbrains.security.crypto.lib.core.encoding.Handler;
import com.jetbrains.security.crypto.lib.core.encoding.Key2;
import com.jetbrains.security.crypto.lib.core.encoding.Packet;

public class PacketBuilder extends Handler {
    private Context channel;
    private Key2 fallback;

    public PacketBuilder(Context context, Key2 key) {
        channel = context;
        fallback = key;
    }

    @Override
    public Packet toPacket(long storedValue1) {
        // The frame key is split into a high char, a middle int and a low char.
        long frameKey = storedValue1 ^ 0x242006566ff6L;
        Frame2 frame = new Frame2((char) (frameKey >>> 48), 2, (int) (frameKey << 16 >>> 32), (char) (frameKey << 48 >>> 48));
        long addKey = storedValue1 ^ 0x2c851dcda1ebL;
        long envelopeKey = storedValue1 ^ 0x2b01f40938b7L;
        String key = PayloadHolder.getKey();
        frame.add(addKey, channel);
        if (key != null && fallback != null) {
            frame.add(addKey, fallback);
        }

        Packet env = new Envelope(frame, envelopeKey);
        // If AppContext has no value, PayloadHolder's static key is reset to an empty string. This
        // keeps the key non-null for later calls, so the fallback check can pass.
        if (AppContext.getValue() == null) {
            PayloadHolder.setKey("");
        }
        return env;
    }
}
