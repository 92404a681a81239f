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
}
