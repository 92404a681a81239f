package com.license.client.core;

/** The licensing context a licence-server client works in: its current licence. */
public interface AppContext {
  LicenseInfo getLicenseInfo();
}
