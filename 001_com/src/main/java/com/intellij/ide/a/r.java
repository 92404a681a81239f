package com.intellij.ide.a;

/**
 * The guard base: the common supertype of the licensing services (their guard arrays are {@code r[]}),
 * and the guard counter that callers read through {@link #v()}.
 */
public abstract class r {
    private static int counter;

    /** The guard counter; non-zero once a guard check has failed. */
    public static int v() {
        return counter;
    }
}
