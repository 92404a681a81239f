package com.plugin.core.impl.dialogs;

import com.evvitra.plugin.core.dialogs.EventSource;
import com.jetbrains.v.v.vZ;

/** Opens the account page of an event source. */
public final class DialogSupport {
    private DialogSupport() {
    }

    public static void open(EventSource source, long key, boolean visible, vZ account) {
        source.show(visible, key, account);
    }
}
