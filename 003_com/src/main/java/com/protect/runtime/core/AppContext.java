package com.protect.runtime.core;

/** The marker ModularSqrt signals. */
public final class AppContext {
    private static String signalled;

    public static void signal(String value) {
        signalled = value;
    }
}
