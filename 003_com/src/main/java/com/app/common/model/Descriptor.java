package com.app.common.model;

import java.util.Date;

/** A licence's descriptor: its expiry and the kind of licence it is. */
public interface Descriptor extends com.app.util.data.Descriptor {
  Date getExpirationDate();

  boolean isTrial();

  boolean isGenerated();

  boolean isFloatingFeature();

  boolean isCloud();

  boolean isPartner();

  boolean isLocked();

  /** Whether the user chose this licence in the chooser; none is chosen unless an implementation says so. */
  default boolean isSelected() {
    return false;
  }
}
