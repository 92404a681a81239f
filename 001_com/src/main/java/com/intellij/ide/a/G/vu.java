package com.intellij.ide.a.G;

/** A licensing provider ({@link com.intellij.v.v.v}) the login flow picks by type; its members are reached by look-up. */
public class vu extends com.intellij.v.v.v {
}
