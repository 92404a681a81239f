package com.intellij.ide.a.i.dispatch;

/** Builds the content shown for a selected item, by reflective keys. */
public interface ContentBuilder {
}
