package com.intellij.ide.a.a;

/** The named endpoint a licensing connection is opened to. */
public class n {
    public n(String name, long key) {}
}
