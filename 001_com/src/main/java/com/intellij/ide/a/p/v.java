package com.intellij.ide.a.p;

/** The kind a wrapped model's state maps to; its values are static constants reached by look-up. */
public interface v {
}
