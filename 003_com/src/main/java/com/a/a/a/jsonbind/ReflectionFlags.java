package com.a.a.a.jsonbind;

import com.app.plugin.license.Channel;
import com.intellij.openapi.diagnostic.Logger;

/**
 * The guard array that ReflectionHandler reads: set, so its full branches run. As an instance, the owner of a
 * product's licence jobs: it is told when one of them cannot take in its licence.
 */
public abstract class ReflectionFlags {
  public static final Logger logger = Logger.getInstance(ReflectionFlags.class);
  private static final int[] flags = new int[0];

  public static int[] current() {
    return flags;
  }

  public abstract Handler getHandler();

  /** Told of a licence job's failure for a channel. */
  public interface Handler {
    void handleError(Channel channel, RefreshException error);
  }
}
