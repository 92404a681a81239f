package com.intellij.ide.dialogs;

/** The licensing connection to an endpoint {@link com.intellij.ide.a.a.n}; its members are reached by look-up alone. */
public class X {
    public X(char keyHigh, int keyMiddle, char keyLow, com.intellij.ide.a.a.n endpoint) {}
}
