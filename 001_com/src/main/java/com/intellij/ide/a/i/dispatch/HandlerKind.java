package com.intellij.ide.a.i.dispatch;

/** A content builder's kind; its values are static constants reached by look-up. */
public interface HandlerKind {
}
