package com.intellij.ide.product;

/** A product's state as the product dialogs read it; the dialogs' guard arrays are typed with it too. */
public interface ProductState {
}
