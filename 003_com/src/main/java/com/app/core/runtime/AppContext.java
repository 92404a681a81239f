package com.app.core.runtime;

/** The marker the curve encoders read and set: null unless set. */
public final class AppContext {
    private static String value;

    public static String getValue() {
        return value;
    }

    public static void setValue(String newValue) {
        value = newValue;
    }
}
