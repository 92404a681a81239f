package com.app.plugin.license;

/**
 * A product or plug-in whose licence is managed.
 */
public interface Channel {
  String getId();
}
