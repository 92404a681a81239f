package com.vendor.plugin.core;

/** The licence texts' context: the channels' descriptions, held once per application. */
public interface AppContext {
  Channels getChannels();

  /** Describes a channel for display. */
  interface Channels {
    String describe(Channel channel, boolean full);
  }

  static AppContext instance() {
    return Holder.current;
  }

  static void setInstance(AppContext context) {
    Holder.current = context;
  }

  final class Holder {
    private static volatile AppContext current;

    private Holder() {
    }
  }
}
