package com.intellij.ide.remote;

import com.intellij.ide.license.LicenseContext;
import com.intellij.ide.license.LicenseRecord;

/** One participant of a project session with its licence record; its members are reached by look-up alone. */
public final class ParticipantSession {
  private final RemoteProjectSession session;
  private final LicenseContext participant;
  private final LicenseRecord record;
  private final long key;

  public ParticipantSession(RemoteProjectSession session, LicenseContext participant, LicenseRecord record, long key) {
    this.session = session;
    this.participant = participant;
    this.record = record;
    this.key = key;
  }
}
