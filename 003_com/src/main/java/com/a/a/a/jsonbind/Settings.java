package com.a.a.a.jsonbind;

/** A floating-licence ticket: the licence server's key, the ticket's name (id), its token and whether it renews. */
public final class Settings implements com.app.util.data.Descriptor {
  private final String key;
  private final String name;
  private final boolean renewable;
  private volatile String token;

  public Settings(String key, String name, String token, boolean renewable) {
    this.key = key;
    this.name = name;
    this.token = token;
    this.renewable = renewable;
  }

  /** The ticket a stored text names (key, name, token, renewable; tab-separated), or null. */
  public static Settings fromString(String text) {
    String[] parts = text == null ? new String[0] : text.split("\t", -1);
    return parts.length == 4 ? new Settings(parts[0], parts[1], parts[2], Boolean.parseBoolean(parts[3])) : null;
  }

  @Override
  public String toString() {
    return key + "\t" + name + "\t" + token + "\t" + renewable;
  }

  public String getKey() {
    return key;
  }

  public String getName() {
    return name;
  }

  public boolean isRenewable() {
    return renewable;
  }

  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }
}
