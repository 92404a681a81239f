package com.a.a.a.jsonbind;

import com.app.core.license.LicenseException;

/** The licence server holds another ticket for this licence: its id, subject and scope, and whether it expired. */
public class TicketConflictException extends LicenseException {
  private final String ticketId;
  private final String subjectKey;
  private final String scope;
  private final boolean expired;

  public TicketConflictException(String message, String ticketId, String subjectKey, String scope, boolean expired) {
    super(message);
    this.ticketId = ticketId;
    this.subjectKey = subjectKey;
    this.scope = scope;
    this.expired = expired;
  }

  public String getTicketId() {
    return ticketId;
  }

  public String getSubjectKey() {
    return subjectKey;
  }

  public String getScope() {
    return scope;
  }

  public boolean isExpired() {
    return expired;
  }
}
