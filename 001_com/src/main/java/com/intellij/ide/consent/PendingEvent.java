package com.intellij.ide.consent;

/** The event a consent or licence card waits for; members reached by reflective keys. */
public interface PendingEvent {
}
