/*
 * Builds a six-slot frame for a key. In order, it holds a fixed modulus obtained by reflection at
 * class load, the PacketEncoder, a KeyedPacket built from keyStore and data, the ForwardPacket
 * tail, and the public exponent. The private exponent follows only when the shared table exists.
 * Each BigInteger is wrapped in a Chain whose key parts come from the caller's key. The frame is
 * sealed in an Envelope, and when there is no table, AppContext is set to an empty string as a
 * side effect.
 */
package com.jetbrains.security.crypto.lib.core.encoding.curve;

import com.app.core.runtime.AppContext;
import com.a.a.a.jsonbind.ReflectionHelper;
import com.jetbrains.security.crypto.lib.core.encoding.Chain;
import com.jetbrains.security.crypto.lib.core.encoding.Envelope;
import com.jetbrains.security.crypto.lib.core.encoding.Frame2;
import com.jetbrains.security.crypto.lib.core.encoding.Handler;
import com.jetbrains.security.crypto.lib.core.encoding.Packet;
import com.jetbrains.security.crypto.lib.core.math.ec.Cipher;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

public class SignedPacket extends Handler implements Encodable {
    private static final BigInteger modulus;
    private Cipher keyStore;
    private BigInteger publicExponent;
    private BigInteger privateExponent;
    private byte[] data;
    private PacketEncoder encoder;
    private ForwardPacket tail;

    static {
        try {
            // The modulus comes from a static method found by reflection and invoked with
            // arguments built from 1L. Any failure is rethrown unchecked and stops class
            // initialization.
            Object[] args = ReflectionHelper.argsFor(1L);
            Method method = ReflectionHelper.findMethod(9207312960789957576L, 22799730179923L);
            BigInteger value;
            try {
                value = (BigInteger) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            modulus = value;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public Packet toPacket(long key) {
        long frameKey = key ^ 0x242006566ff6L;
        long chainKey = key ^ 0x71c8da4ba4d0L;
        long addKey = key ^ 0x2c851dcda1ebL;
        long curveKey = key ^ 0x29dee1021f93L;
        long envelopeKey = key ^ 0x2b01f40938b7L;
        char chainHigh = (char) (chainKey >>> 48);
        int chainMiddle = (int) (chainKey << 16 >>> 32);
        char chainLow = (char) (chainKey << 48 >>> 48);
        Frame2 frame = new Frame2((char) (frameKey >>> 48), 6, (int) (frameKey << 16 >>> 32), (char) (frameKey << 48 >>> 48));
        String[] table = PaddingUtil.getTable();
        frame.add(addKey, new Chain(modulus, chainHigh, chainMiddle, chainLow));
        frame.add(addKey, this.encoder);
        // A new KeyedPacket is built on every call, and its constructor throws
        // IllegalArgumentException when keyStore's curve passes neither test.
        frame.add(addKey, new KeyedPacket(curveKey, this.keyStore, this.data));
        frame.add(addKey, this.tail);
        frame.add(addKey, new Chain(this.publicExponent, chainHigh, chainMiddle, chainLow));
        // Leaving out the private exponent, when it is null or there is no table, gives five
        // children.
        if (table != null && this.privateExponent != null) {
            frame.add(addKey, new Chain(this.privateExponent, chainHigh, chainMiddle, chainLow));
        }
        Packet envelope = new Envelope(frame, envelopeKey);
        if (table == null) {
            AppContext.setValue("");
        }
        return envelope;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
