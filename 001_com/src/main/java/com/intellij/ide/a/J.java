package com.intellij.ide.a;

/** A licensing failure the login flow ({@code com.intellij.ide.a.i.J}) catches; its members are reached by look-up. */
public class J extends Exception {
}
