package com.intellij.ide.support;

/**
 * The guard counter that the licensing, agreement and session classes read ({@code state}, {@code count},
 * {@code counter}, {@code getCounter}) and raise ({@code setCounter}). One class: the {@code CipherTable} names in
 * the other packages extend it.
 */
public class CipherTable {
  private static int counter;

  public static int state() {
    return counter;
  }

  public static int count() {
    return counter;
  }

  public static int counter() {
    return counter;
  }

  public static int getCounter() {
    return counter;
  }

  public static void setCounter(int value) {
    counter = value;
  }
}
