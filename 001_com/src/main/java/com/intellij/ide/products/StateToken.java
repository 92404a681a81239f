package com.intellij.ide.products;

/** The guard base under the name the product list uses: {@link com.intellij.ide.a.r}; {@link #size()} is its counter. */
public abstract class StateToken extends com.intellij.ide.a.r {
  public static int size() {
    return v();
  }
}
