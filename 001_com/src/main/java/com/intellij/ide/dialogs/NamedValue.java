package com.intellij.ide.dialogs;

import com.intellij.ide.remote.NotificationActionSource;

/** One action entry of a server notification: its name and value. */
final class NamedValue implements NotificationActionSource {
  private final String name;
  private final String value;

  NamedValue(String name, String value) {
    this.name = name;
    this.value = value;
  }
}
