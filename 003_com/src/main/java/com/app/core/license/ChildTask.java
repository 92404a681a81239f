package com.app.core.license;

import com.a.a.a.jsonbind.ExpiringListener;
import com.a.a.a.jsonbind.Storage;
import com.app.plugin.license.Channel;

import java.util.Date;

/**
 * A licensed product's task: its product code, this client's id, its licence key and id, the product's ticket store
 * and the licence servers it asks.
 */
public interface ChildTask {
  String getProductCode();

  String getClientId();

  Storage getStorage();

  Storage getSettingsStore();

  String getLicenseKey();

  String getLicenseId();

  ExpiringListener.Servers getServers();

  /** The product or plug-in licensed. */
  Channel getChannel();

  /** When the licence the task checks expires. */
  Date getExpiry();
}
