/*
 * Converts big integers into byte arrays of a given length, and owns a static String array that
 * the other encoders read as a shared switch. The class initializer installs a three-slot array if
 * none is set, so the table starts out non-null. KeyedPacket may replace it later.
 */
package com.jetbrains.security.crypto.lib.core.encoding.curve;

import com.a.a.a.jsonbind.ReflectionHelper;
import com.jetbrains.security.crypto.lib.core.math.ec.Block;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;

public class PaddingUtil {
    private static String[] table;

    static {
        if (getTable() == null) {
            setTable(new String[3]);
        }
    }

    public int blockSize(Block element) {
        // Rounds the field size in bits up to whole bytes: a 163-bit field gives (163+7)/8 = 21
        // bytes, and a 256-bit field gives 32.
        return (element.getFieldSize() + 7) / 8;
    }

    public byte[] invokeAndPad(BigInteger bigInteger, char keyHigh, int length, int keyMiddle, char keyLow) {
        long key = (((long) keyHigh) << 48) | ((((long) keyMiddle) << 32) >>> 16) | ((((long) keyLow) << 48) >>> 48);
        String[] table = getTable();

        byte[] bytes;
        try {
            Object[] args = ReflectionHelper.emptyArgs();
            // The method called on bigInteger is found by reflection using the rebuilt key and is
            // invoked with no arguments. Its result must be a byte array.
            Method method = ReflectionHelper.findMethod(-4769409076683208044L, key);
            try {
                bytes = (byte[]) method.invoke(bigInteger, args);
            } catch (InvocationTargetException e) {
                // The target's own exception is rethrown without the reflection wrapper.
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
        // Too long: keep only the trailing bytes.
        if (table != null && length < bytes.length) {
            byte[] truncated = new byte[length];
            System.arraycopy(bytes, bytes.length - truncated.length, truncated, 0, truncated.length);
            return truncated;
        }
        // With a null table, an over-long array is returned as it is.
        if (length <= bytes.length) {
            return bytes;
        }
        // Too short: pad with leading zeros.
        byte[] padded = new byte[length];
        System.arraycopy(bytes, 0, padded, padded.length - bytes.length, bytes.length);
        return padded;
    }

    public static void setTable(String[] strArr) {
        table = strArr;
    }

    public static String[] getTable() {
        return table;
    }

    /**
     * Rethrows any Throwable without declaring it. The RuntimeException return type exists only so
     * callers can write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
