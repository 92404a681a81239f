package com.intellij.ide.a.i.dispatch;

/** One consent item a consent state filters. */
public interface ConsentItem {
}
