package com.intellij.ide.remote;

/** Asks an event source for the data recorded under a name. */
public final class ActionEventData {
  private final String name;

  public ActionEventData(String name) {
    this.name = name;
  }
}
