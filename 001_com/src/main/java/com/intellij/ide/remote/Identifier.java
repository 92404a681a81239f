package com.intellij.ide.remote;

/** A licence owner's id, matched against the record's rules. */
public final class Identifier {
  private final String id;

  public Identifier(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }
}
