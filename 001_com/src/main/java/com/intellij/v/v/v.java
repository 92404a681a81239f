package com.intellij.v.v;

/** The provider that {@code com.intellij.ide.a.i.s} obtains from a session component (its members are reached reflectively). */
public class v {
}
