package com.a.a.a.jsonbind;

import com.jetbrains.ls.client.LicenseServerClient;
import com.jetbrains.ls.responses.ProlongTicketResponse;

/** TicketClient's request to the licence server to prolong a ticket; marked when it is made again. */
final class TicketRequest implements ServiceRegistry.Request<ProlongTicketResponse> {
  private final String key;
  private final Settings ticket;
  boolean needsRenewal;

  TicketRequest(TicketClient client, String key, Settings ticket) {
    this.key = key;
    this.ticket = ticket;
  }

  @Override
  public ProlongTicketResponse call(Object params, boolean repeat) {
    needsRenewal = repeat;
    return LicenseServerClient.prolongTicket(key, ticket.getName(), params);
  }
}
