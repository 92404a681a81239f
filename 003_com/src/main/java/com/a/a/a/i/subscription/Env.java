package com.a.a.a.i.subscription;

/**
 * Key of one value of the subscription models' store; the static marker is the models' shared flag.
 */
public final class Env<T> {
    private static String marker;

    public static String tag() {
        return marker;
    }

    public static String flag() {
        return marker;
    }

    public static String current() {
        return marker;
    }

    public static void set(String value) {
        marker = value;
    }
}
