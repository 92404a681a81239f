/*
 * Hands back a stored node as its packet, unchanged. It ignores the key passed to toPacket and
 * adds no framing.
 */
package com.jetbrains.security.crypto.lib.core.encoding.curve;

import com.jetbrains.security.crypto.lib.core.encoding.Handler;
import com.jetbrains.security.crypto.lib.core.encoding.Node;
import com.jetbrains.security.crypto.lib.core.encoding.Packet;

public class ForwardPacket extends Handler {
    private Node payload;

    @Override
    public Packet toPacket(long key) {
        return this.payload;
    }
}
