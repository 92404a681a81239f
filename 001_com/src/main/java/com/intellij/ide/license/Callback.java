package com.intellij.ide.license;

/** The licence callback that reports the current licence, read by a reflective key. */
public interface Callback {
}
