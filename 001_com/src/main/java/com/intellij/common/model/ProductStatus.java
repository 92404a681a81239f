package com.intellij.common.model;

/** A product's status, read by reflective keys. */
public interface ProductStatus {
}
