package com.a.a.a.jsonbind;

import java.util.Date;

/** LicenseVerifier query about one licence record: its id, the period asked for, and whether the flag is required. */
public interface RecordQuery {
  String id();

  Date startDate();

  Date endDate();

  boolean isFlagged();
}
