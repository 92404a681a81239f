package com.license.client.core;

import com.license.common.model.Descriptor;

/** A licence: its descriptor and who issued it. */
public interface LicenseInfo {
  Descriptor getDescriptor();

  Issuer getIssuer();

  interface Issuer {
    String getName();
  }
}
