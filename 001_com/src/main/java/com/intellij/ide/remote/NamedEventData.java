package com.intellij.ide.remote;

/** Asks an event source for the data recorded under a name. */
public final class NamedEventData {
  private final String name;

  public NamedEventData(String name) {
    this.name = name;
  }
}
