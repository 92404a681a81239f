package com.app.common.model;

import java.util.Date;

/** A licence's descriptor: its expiry and the kind of licence it is. */
public interface Descriptor {
  Date getExpirationDate();

  boolean isTrial();

  boolean isGenerated();

  boolean isFloatingFeature();

  boolean isCloud();

  boolean isPartner();

  boolean isLocked();
}
