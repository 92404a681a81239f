package com.a.a.a.jsonbind;

import java.util.Date;

/** LicenseVerifier query about the expiry of one licence record: its id, display name and the date to check. */
public interface Timestamped {
  String id();

  String name();

  Date date();

  boolean isSuppressed();
}
