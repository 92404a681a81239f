package com.intellij.ide.a;

/** A licensing type the guard base {@link r} names; its members are reached by look-up alone. */
public class K {}
