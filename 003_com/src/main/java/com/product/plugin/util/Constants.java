package com.product.plugin.util;

import java.util.Map;

/**
 * The product's constant store, read by numeric key (LicenseVerifier reads its trusted root certificate there). Its
 * packed data is not in this source (README, "Hidden strings"), so it holds no value and a look-up answers null.
 */
public final class Constants {
  private final Map<Long, Object> values;

  private Constants(Map<Long, Object> values) {
    this.values = values;
  }

  public static Constants get(long key) {
    return new Constants(Map.of());
  }

  public Object value(long key) {
    return values.get(key);
  }
}
