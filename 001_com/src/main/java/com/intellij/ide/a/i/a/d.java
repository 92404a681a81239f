package com.intellij.ide.a.i.a;

/** The pair the trial flow ({@code vV}) returns: a licensing export and its result. */
public class d {
  public d(Object export, Object result) {}
}
