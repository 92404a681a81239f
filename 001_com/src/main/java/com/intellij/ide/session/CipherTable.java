package com.intellij.ide.session;

/** The guard counter under this package's name: {@link com.intellij.ide.support.CipherTable}. */
public class CipherTable extends com.intellij.ide.support.CipherTable {
}
