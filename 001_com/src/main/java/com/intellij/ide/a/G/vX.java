package com.intellij.ide.a.G;

/** A licensing export ({@link com.intellij.ide.a.Y}) the trial flow ({@code vV}) picks by type; its members are reached by look-up. */
public class vX implements com.intellij.ide.a.Y {
}
