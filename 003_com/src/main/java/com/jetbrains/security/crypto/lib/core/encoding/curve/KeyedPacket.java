/*
 * Builds a framed packet that describes an elliptic curve. The constructor tests the curve as
 * prime-field or binary-field, stores the chosen context in state, and throws if no test passes.
 * toPacket reads state to decide whether to write the curve's A and B coefficients, each through
 * PaddedPacket, and then adds the optional encoded byte data as a tag. Each sub-key is the
 * caller's key XORed with a fixed constant, and 64-bit keys are passed split into a high char, a
 * middle int and a low char. PaddingUtil's shared table decides which branches run.
 */
package com.jetbrains.security.crypto.lib.core.encoding.curve;

import com.app.core.runtime.AppContext;
import com.jetbrains.security.crypto.lib.core.encoding.Context;
import com.jetbrains.security.crypto.lib.core.encoding.Envelope;
import com.jetbrains.security.crypto.lib.core.encoding.Frame2;
import com.jetbrains.security.crypto.lib.core.encoding.Handler;
import com.jetbrains.security.crypto.lib.core.encoding.Packet;
import com.jetbrains.security.crypto.lib.core.encoding.Tag;
import com.jetbrains.security.crypto.lib.core.math.ec.Cipher;
import com.jetbrains.security.crypto.lib.core.math.ec.Validator;
import com.jetbrains.crypto.math.ByteEncoder;

public class KeyedPacket extends Handler implements Encodable {
    private Context state = null;
    private Cipher keyRef;
    private static final String errorMessage;
    private byte[] data;

    static {
        // Decodes the exception message character by character.
        char[] charArray = "".toCharArray();
        int i = 0;
        do {
            char c = charArray[i];
            char c2 = 'B';
            switch (i % 7) {
                case 0:
                    c2 = 'J';
                    break;
                case 1:
                    c2 = 'a';
                    break;
                case 2:
                    c2 = '=';
                    break;
                case 3:
                    c2 = 'g';
                    break;
                case 4:
                    c2 = 20;
                    break;
                case 5:
                    c2 = ',';
                    break;
            }
            charArray[i] = (char) (c ^ (110 ^ c2));
            i++;
        } while (i < charArray.length);
        errorMessage = new String(charArray).intern();
    }

    /**
     * The key is masked and split into three parts for init, which puts them back together. keyRef
     * must be set before init, because both curve tests read it.
     */
    public KeyedPacket(long key, Cipher curve, byte[] bytes) {
        long initKey = 0x457a3e3a441fL ^ key;
        keyRef = curve;
        this.data = ByteEncoder.encode(bytes);
        init((char) ((int) (initKey >>> 48)), (int) ((initKey << 16) >>> 32), (char) ((int) ((initKey << 48) >>> 48)));
    }

    private void init(char keyHigh, int keyMiddle, char keyLow) {
        // This reverses the split: keyHigh fills bits 48 to 63, keyMiddle fills bits 16 to 47 and
        // keyLow fills bits 0 to 15.
        long combined = (((long) keyHigh) << 48) | ((((long) keyMiddle) << 32) >>> 16) | ((((long) keyLow) << 48) >>> 48);
        long checkKey = combined ^ 0x72574365e356L;

        String[] table = PaddingUtil.getTable();
        // The prime test runs first. When a table is present, a prime curve wins and the binary
        // test is skipped.
        boolean matched = Validator.isPrimeCurve(keyRef);
        if (table != null) {
            if (matched) {
                state = PRIME_FIELD;
                return;
            }
            matched = Validator.isBinaryCurve(keyRef, checkKey);
        }
        // When the table is null, a prime match still sets state to BINARY_FIELD but then falls
        // through to the exception. Construction therefore succeeds only while the table is
        // non-null.
        if (matched) {
            state = BINARY_FIELD;
            if (table != null) {
                return;
            }
        }
        throw new IllegalArgumentException(errorMessage);
    }

    @Override
    public Packet toPacket(long key) {
        long frameKey = key ^ 0x242006566ff6L;
        long matchKey = key ^ 0x6de2de8e8072L;
        long addKey = key ^ 0x2c851dcda1ebL;
        long tagKey = key ^ 0x327c020577a1L;
        long envelopeKey = key ^ 0x2b01f40938b7L;
        char matchHigh = (char) (matchKey >>> 48);
        int matchMiddle = (int) (matchKey << 16 >>> 32);
        char matchLow = (char) (matchKey << 48 >>> 48);
        String[] table = PaddingUtil.getTable();
        Frame2 frame = new Frame2((char) (frameKey >>> 48), 3, (int) (frameKey << 16 >>> 32), (char) (frameKey << 48 >>> 48));
        // Only the prime and binary contexts are tested, and the binary test is skipped when the
        // table is null.
        boolean matched = this.state.matches(matchHigh, matchMiddle, matchLow, PRIME_FIELD);
        if (table != null && !matched) {
            matched = this.state.matches(matchHigh, matchMiddle, matchLow, BINARY_FIELD);
        }
        // Both supported field types write the same two curve elements.
        if (matched) {
            // key ^ 0 passes the caller's key unchanged to each PaddedPacket.
            frame.add(addKey, new PaddedPacket(this.keyRef.getA()).toPacket(key ^ 0));
            frame.add(addKey, new PaddedPacket(this.keyRef.getB()).toPacket(key ^ 0));
        }
        // The tag is added only when data is non-null, so the frame may hold the coefficients
        // alone.
        if (this.data != null) {
            frame.add(addKey, new Tag(tagKey, this.data));
        }
        Packet envelope = new Envelope(frame, envelopeKey);
        // When AppContext holds no value, the shared table is replaced with a new five-slot array.
        // Later PaddingUtil and KeyedPacket calls see that replacement.
        if (AppContext.getValue() == null) {
            PaddingUtil.setTable(new String[5]);
        }
        return envelope;
    }
}
