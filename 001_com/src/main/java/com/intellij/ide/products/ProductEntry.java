package com.intellij.ide.products;

/** A product shown in the product list, read by reflective keys. */
public interface ProductEntry {
}
