package com.app.core.config;

import java.util.Map;

/**
 * The licence client's configuration store, read by numeric key. Its packed data is not in this source (README,
 * "Hidden strings"), so it holds no value and a look-up answers null.
 */
public final class Config {
  private final Map<Long, Object> values;

  private Config(Map<Long, Object> values) {
    this.values = values;
  }

  public static Config getInstance(long key) {
    return new Config(Map.of());
  }

  public Object get(long key) {
    return values.get(key);
  }
}
