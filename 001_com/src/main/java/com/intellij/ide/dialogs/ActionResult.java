package com.intellij.ide.dialogs;

/** What the consent dialog's session answers for an action, read by reflective keys. */
public interface ActionResult {
}
