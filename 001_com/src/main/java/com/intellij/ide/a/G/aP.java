package com.intellij.ide.a.G;

/** A sign-in request the login flow ({@code com.intellij.ide.a.i.J}) submits, with the callback for its events. */
public class aP {
  public aP(String text, long key, java.util.function.Consumer<ap> onEvent) {}
}
