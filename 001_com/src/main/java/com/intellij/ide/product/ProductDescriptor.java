package com.intellij.ide.product;

/** A product's descriptor, read by reflective keys. */
public interface ProductDescriptor {
}
