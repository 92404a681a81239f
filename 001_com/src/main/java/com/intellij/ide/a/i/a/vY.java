package com.intellij.ide.a.i.a;

/** The trial flow's ({@code vV}) failure when no licensing export answers. */
public class vY extends com.intellij.ide.a.E {
  public vY(String message, long key) {
    super(message);
  }
}
