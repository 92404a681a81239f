package com.a.a.a.jsonbind;

/** The licence descriptor of a bundled plug-in: its edition, status, licence id and floating features. */
public interface BundledPluginInfo {
  String getEdition();

  boolean isFloating();

  String getFeatures();

  String getLicenseId();

  String getStatus();

  String getDisplayName();

  boolean isEnabled();

  boolean isBundled();
}
