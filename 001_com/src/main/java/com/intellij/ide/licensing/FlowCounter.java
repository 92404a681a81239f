package com.intellij.ide.licensing;

/** The guard counter under the names the invite panels use ({@code get}/{@code set}): {@link com.intellij.ide.support.CipherTable}. */
public class FlowCounter extends CipherTable {
  public static int get() {
    return count();
  }

  public static void set(int value) {
    setCounter(value);
  }
}
