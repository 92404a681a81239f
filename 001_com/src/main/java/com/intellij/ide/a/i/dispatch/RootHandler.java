package com.intellij.ide.a.i.dispatch;

/** A content builder that roots a registry's listeners. */
public interface RootHandler extends ContentBuilder {
}
