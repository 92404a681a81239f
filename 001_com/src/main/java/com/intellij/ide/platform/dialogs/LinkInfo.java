package com.intellij.ide.platform.dialogs;

/** The links a card offers: the primary one and the secondary one. */
public interface LinkInfo {
  String primaryLink();

  String secondaryLink();
}
