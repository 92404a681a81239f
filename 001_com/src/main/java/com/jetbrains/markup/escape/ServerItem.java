package com.jetbrains.markup.escape;

/** One item of a {@link ServerEntry}: a provider's name, protocol, token and host. */
public class ServerItem {
  private final String name;
  private final String protocol;
  private final String token;
  private final String host;

  public ServerItem(String name, String protocol, String token, String host) {
    this.name = name;
    this.protocol = protocol;
    this.token = token;
    this.host = host;
  }

  public String getName(char keyHigh, int keyMiddle, char keyLow) {
    return name;
  }

  public String getProtocol(long key) {
    return protocol;
  }

  public String getToken(long key) {
    return token;
  }

  public String getHost(long key) {
    return host;
  }
}
