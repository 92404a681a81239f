package com.intellij.ide.a.i.dispatch;

/** Marks a session that is being shared. */
public interface SharingContext {
}
