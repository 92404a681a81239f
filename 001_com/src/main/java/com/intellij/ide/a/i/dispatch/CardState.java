package com.intellij.ide.a.i.dispatch;

/** The state a card shows, read by reflective keys. */
public interface CardState {
}
