package com.intellij.ide.a.v;

/** The consent reporter built by the trial flow ({@code vV}) from a client's exports. */
public class d extends com.intellij.ide.consent.E {
  public d(com.intellij.ide.a.G.v7 exports, com.intellij.ide.a.G.Z mode) {}
}
