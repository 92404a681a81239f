package com.intellij.ide.a.G;

/** A trial request submitted by the trial flow ({@code vV}). */
public class ai {
  public ai(com.intellij.ide.a.i.vU source, long key, F mode, java.util.List items) {}

  public ai(com.intellij.ide.a.i.vU source, long key) {}
}
