package com.intellij.ide.product;

/** A product of the session, read by reflective keys. */
public interface ProductEntry {
}
