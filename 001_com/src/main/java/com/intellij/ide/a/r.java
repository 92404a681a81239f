package com.intellij.ide.a;

/**
 * The guard base: the common supertype of the licensing services (their guard arrays are {@code r[]}),
 * and the guard counter (the one {@code CipherTable} holds) that callers read through {@link #v()}.
 */
public abstract class r {
    /** The guard counter; non-zero once a guard check has failed. */
    public static int v() {
        return com.intellij.ide.support.CipherTable.count();
    }

    public abstract Iterable v_4(char keyHigh, int keyMiddle, char keyLow);
    public abstract boolean G_3(long key);
    public abstract void v(String title, String message, N event, long key);
    public abstract void v(char keyHigh, int keyMiddle, char keyLow, t target);
    public abstract j v_8(long key);
    public abstract d v_3(char keyHigh, int keyMiddle, char keyLow);
    public abstract String v_6(char keyHigh, int keyMiddle, char keyLow);
    public abstract K v_9(long key);
    public abstract kotlinx.coroutines.Deferred v_12(long key);
}
