package com.intellij.ide.remote;

/** Asks an event source for the data recorded under a name, with the key it is queried under. */
public final class KeyedEventData {
  private final long key;
  private final String name;

  public KeyedEventData(long key, String name) {
    this.key = key;
    this.name = name;
  }
}
