package com.intellij.ide.a.i;

import com.intellij.ide.a.r;

/** The guard array read by this package: the one {@link com.intellij.ide.a.i.a.v.p} holds. */
public final class u {
  private u() {
  }

  public static r[] v() {
    return com.intellij.ide.a.i.a.v.p.v();
  }
}
