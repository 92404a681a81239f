package com.intellij.account.ui;

/** The account model under the name the session store uses: {@link com.intellij.account.model.ButtonModel}. */
public interface ButtonModel extends com.intellij.account.model.ButtonModel {
}
