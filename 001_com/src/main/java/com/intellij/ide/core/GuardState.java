package com.intellij.ide.core;

/**
 * The guard counter under the name the dialogs' guard arrays use: {@link com.intellij.ide.support.CipherTable}; the
 * product dialogs type the same arrays as {@link com.intellij.ide.product.ProductState}.
 */
public class GuardState extends CipherTable implements com.intellij.ide.product.ProductState {
}
