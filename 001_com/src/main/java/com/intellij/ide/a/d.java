package com.intellij.ide.a;

/** The session component that {@code com.intellij.ide.a.i.s} looks up for a session (its members are reached reflectively). */
public class d {
}
