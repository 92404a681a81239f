package com.intellij.ide.flow;

/**
 * The guard counter under this package's name: {@link com.intellij.ide.support.CipherTable}, with a count of its own.
 * It starts non-zero, so that ReflectiveSession leaves FlowFlags null, the branch under which their readers run their
 * checks (the shared counter stays at 0 for its own readers).
 */
public class CipherTable extends com.intellij.ide.support.CipherTable {
  private static int counter = 1;

  public static int count() {
    return counter;
  }
}
