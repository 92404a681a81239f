package com.intellij.ide.a;

/** The licensing session type that {@code com.intellij.ide.a.i.s} holds and compares (its members are reached reflectively). */
public class O {
}
