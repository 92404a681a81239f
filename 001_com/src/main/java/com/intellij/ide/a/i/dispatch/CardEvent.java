package com.intellij.ide.a.i.dispatch;

/** What a card reports when its session connects or changes; members reached by reflective keys. */
public interface CardEvent {
}
