package com.runtime.support.core;

/** The marker RsaEngine reads and records: null unless recorded. */
public final class AppContext {
    private static String current;

    public static String current() {
        return current;
    }

    public static void record(String value) {
        current = value;
    }
}
