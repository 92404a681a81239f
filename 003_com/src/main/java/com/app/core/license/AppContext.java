package com.app.core.license;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** The licensing features switched on, each by its numeric key. */
public final class AppContext {
  private static final Set<Long> enabled = ConcurrentHashMap.newKeySet();

  public static boolean isEnabled(long feature) {
    return enabled.contains(feature);
  }
}
