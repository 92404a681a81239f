package com.vendor.common.model;

import java.util.Date;

/** A licence as the licence texts describe it: its name, title, start date and flags. */
public interface Descriptor {
  boolean hasLabel();

  boolean hasNotes();

  String getName();

  String getTitle();

  Date startDate();
}
