package com.intellij.ide.dialogs;

/** A model's state, switched on by ordinal; its constants are not in this source (its users reach them by look-up). */
public enum B {
}
