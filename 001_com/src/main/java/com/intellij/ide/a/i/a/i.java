package com.intellij.ide.a.i.a;

/** What a model answers when it combines arguments with a function; reached by look-up. */
public interface i {
}
