package com.intellij.ide.remote;

import com.intellij.account.model.ButtonModel;

/** A stored licence model that edits its own record; members reached by reflective keys. */
public interface EditorHandler extends ButtonModel {
}
