package com.intellij.ide.a.p;

/** What a model answers when asked for its kind; reached by look-up. */
public interface n {
}
