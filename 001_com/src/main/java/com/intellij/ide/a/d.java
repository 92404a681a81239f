package com.intellij.ide.a;

/** The licensing transport of a product's settings {@link O}; its other members are reached by look-up alone. */
public class d {
    public d(long key, O settings) {}
}
