package com.intellij.ide.a.i.dispatch;

/** A content builder that listens for its card's actions. */
public interface ActionListener2 extends ContentBuilder {
}
