package com.intellij.ide.dialogs;

import com.intellij.ide.products.StateToken;

/**
 * The guard array the product list renderer reads. It starts set, the branch under which each reader runs its checks
 * and its full path (null, each skips them): loadPlugins hands the plug-ins on at once once they are loaded, the logo
 * cache goes through every plug-in and skips those without a product code, the cell shows the version label, the
 * selection and the groups, isCurrentSelection is false for the context's selected entry (whose icon is then the
 * application's own; the others read the logo cache, with the plug-in logo as fallback), and the version label checks
 * the entry and its state. The renderer sets it again, still set, after a cell.
 */
final class StateHolder {
  private static StateToken[] tokens = new StateToken[0];

  static StateToken[] get() {
    return tokens;
  }

  static void set(StateToken[] value) {
    tokens = value;
  }
}
