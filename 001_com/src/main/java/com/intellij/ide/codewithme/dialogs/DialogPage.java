package com.intellij.ide.codewithme.dialogs;

/** A page of the code-with-me dialog, named by a panel; read by reflective keys. */
public interface DialogPage {
}
