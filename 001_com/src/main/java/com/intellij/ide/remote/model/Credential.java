package com.intellij.ide.remote.model;

/** A participant's credential: its name, with the key it was issued under. */
public class Credential {
  private final String name;
  private final long key;

  public Credential(String name, long key) {
    this.name = name;
    this.key = key;
  }
}
