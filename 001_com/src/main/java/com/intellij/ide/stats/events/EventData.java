package com.intellij.ide.stats.events;

/** The data of one logged event; its fields are added by reflective keys. */
public class EventData {
}
