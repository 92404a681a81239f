package com.intellij.ide.a.G;

/** The listeners of a product's licensing settings. */
final class vJ extends com.intellij.ide.a.K {
    vJ(com.intellij.ide.a.O settings, long key) {}
}
