package com.a.a.a.jsonbind;

/** The kind of server a ticket update goes to. */
public enum UpdateRequest {
  FLS,
  /** Any other update. */
  OTHER
}
