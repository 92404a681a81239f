package com.intellij.ide.remote.model;

/** A participant's credential: its name (or the value mapped from it), with the key it was issued under. */
public class Credential {
  private final Object name;
  private final long key;

  public Credential(Object name, long key) {
    this.name = name;
    this.key = key;
  }
}
