package com.intellij.ide.a;

/** A product's licensing settings; its members are reached by look-up alone. */
public class O {}
