package com.intellij.ide.core;

/** The guard counter under the name the dialogs' guard arrays use: {@link com.intellij.ide.support.CipherTable}. */
public class GuardState extends CipherTable {
}
