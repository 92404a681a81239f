package com.vendor.plugin.core;

/** A licensed product or plug-in, as the licence texts name it (the same as the licensing side's channel). */
public interface Channel extends com.app.plugin.license.Channel {
  String getName();

  /** The suffix of the licensing messages. */
  final class Constants {
    private Constants() {
    }

    public static String value() {
      return "";
    }
  }
}
