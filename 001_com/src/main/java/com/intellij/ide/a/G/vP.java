package com.intellij.ide.a.G;

/** A licensing value the login flow ({@code com.intellij.ide.a.i.J}) passes on or returns; its members are reached by look-up. */
public class vP {
}
