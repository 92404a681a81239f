/*
 * Turns one curve element into a fixed-width byte chunk. PaddingUtil works out the byte width from
 * the element's field size, converts the element's integer value to bytes, and trims or zero-pads
 * them to that width. The shared static codec holds no per-instance state.
 */
package com.jetbrains.security.crypto.lib.core.encoding.curve;

import com.jetbrains.security.crypto.lib.core.encoding.Chunk;
import com.jetbrains.security.crypto.lib.core.encoding.Handler;
import com.jetbrains.security.crypto.lib.core.encoding.Packet;
import com.jetbrains.security.crypto.lib.core.math.ec.Block;

public class PaddedPacket extends Handler {
    protected Block inner;
    private static PaddingUtil codec = new PaddingUtil();

    public PaddedPacket(Block element) {
        inner = element;
    }

    @Override
    public Packet toPacket(long key) {
        long padKey = key ^ 0x133fb8b9de4fL;
        long chunkKey = key ^ 0x202a849be481L;
        int size = codec.blockSize(inner);
        byte[] bytes = codec.invokeAndPad(inner.toBigInteger(), (char) (padKey >>> 48), size, (int) (padKey << 16 >>> 32), (char) (padKey << 48 >>> 48));
        return new Chunk((char) (chunkKey >>> 48), (int) (chunkKey << 16 >>> 32), bytes, (char) (chunkKey << 48 >>> 48));
    }
}
