package com.intellij.ide.remote;

/** A licence fetched from the licence server for a product edition; members reached by reflective keys. */
public interface EditionPlugin extends LicensedAsset {
}
