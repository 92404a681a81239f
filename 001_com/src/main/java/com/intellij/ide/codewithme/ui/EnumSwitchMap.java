/*
 * Builds a switch table once, at class load: it creates an int array with one slot per CardHost
 * value, then sets two entries to case numbers 1 and 2 by ordinal; the values method, the array
 * written to and both constants are all fetched through MemberLookup.
 */
package com.intellij.ide.codewithme.ui;

import com.intellij.ide.dialogs.CardHost;
import com.jetbrains.codeWithMe.model.MemberLookup;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

// Maps CardHost ordinals to switch case indices; members are resolved reflectively by encoded keys.
class EnumSwitchMap {
    static final int[] ordinalMap;

    static {
        try {
            // The same key goes with every lookup in this block.
            long key = 4237130842247L;
            Object[] args = MemberLookup.invocationArgs();
            Method method = MemberLookup.lookupMethod(-4288037771959812935L, key);
            CardHost[] values;
            try {
                values = (CardHost[]) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                // Unwrapping gives the invoked method's own failure, not the reflection wrapper.
                throw e.getTargetException();
            }
            ordinalMap = new int[values.length];
            // If a constant is missing, NoSuchFieldError is ignored, so its entry stays 0 and the
            // next mapping still runs.
            try {
                ((int[]) MemberLookup.lookupField(-4281063679916478919L, key).get(null))[((CardHost) MemberLookup.lookupField(-4465588321226908212L,
                        key).get(null)).ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                ((int[]) MemberLookup.lookupField(-4281063679916478919L, key).get(null))[((CardHost) MemberLookup.lookupField(-4463117025029543352L,
                        key).get(null)).ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased cast lets any throwable escape unchecked.
        throw (T) thrown;
    }
}
