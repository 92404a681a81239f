package com.intellij.ide.a.i;

/** The default controller of a consent dialog ({@code v1}), made over its model. */
public class vD implements ve {
  public vD(long seed, vr model) {
  }
}
