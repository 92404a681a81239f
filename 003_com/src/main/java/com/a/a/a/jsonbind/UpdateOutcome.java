package com.a.a.a.jsonbind;

/** The result of a ticket update: the ticket once done, else the ticket id the server still holds. */
public interface UpdateOutcome {
  boolean isDone();

  Settings get();

  String value();
}
