package com.intellij.ide.remote.dialogs;

/** An item shown by its name. */
public interface NamedItem {
  String getName();
}
