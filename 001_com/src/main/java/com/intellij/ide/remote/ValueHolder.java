package com.intellij.ide.remote;

import java.util.function.Supplier;

/** Holds a value, or the supplier it is read from. */
public final class ValueHolder {
  private final Supplier<?> supplier;

  public ValueHolder() {
    this(() -> null);
  }

  public ValueHolder(Supplier<?> supplier) {
    this.supplier = supplier;
  }
}
