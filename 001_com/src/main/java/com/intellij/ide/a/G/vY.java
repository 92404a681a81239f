package com.intellij.ide.a.G;

/** A licensing export ({@link com.intellij.ide.a.Y}) the login flow picks by type; its members are reached by look-up. */
public class vY implements com.intellij.ide.a.Y {
}
