package com.intellij.ide.dialogs;

/**
 * The kind of card a dialog shows. Its callers reach every constant through the hidden look-up keys only, so their
 * names are not in this source and none is declared here.
 */
public enum CardHost {
}
