package com.intellij.ide.remote;

/** A licence record's decoded payload, with the record it belongs to and the key it was decoded under. */
public final class SessionPayload {
  private final SecureSession session;
  private final long key;
  private final byte[] data;

  public SessionPayload(SecureSession session, long key, byte[] data) {
    this.session = session;
    this.key = key;
    this.data = data;
  }
}
