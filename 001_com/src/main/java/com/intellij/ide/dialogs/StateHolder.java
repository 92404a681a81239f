package com.intellij.ide.dialogs;

import com.intellij.ide.products.StateToken;

/** The guard array the product list renderer reads; unset until the renderer replaces it. */
final class StateHolder {
  private static StateToken[] tokens;

  static StateToken[] get() {
    return tokens;
  }

  static void set(StateToken[] value) {
    tokens = value;
  }
}
