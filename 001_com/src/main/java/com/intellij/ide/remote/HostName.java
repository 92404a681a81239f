package com.intellij.ide.remote;

/** The product code of a bundled plug-in, read as a host name. */
public final class HostName {
  private final String name;

  public HostName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
