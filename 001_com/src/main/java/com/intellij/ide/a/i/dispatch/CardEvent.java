package com.intellij.ide.a.i.dispatch;

/** An event of a card's model, read by reflective keys. */
public interface CardEvent {
}
