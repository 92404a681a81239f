// Stand-in for the host API: the floating licence server, which is not to be had here: it always refuses.
package com.jetbrains.ls.client;

import com.jetbrains.ls.responses.ProlongTicketResponse;
import com.jetbrains.ls.responses.ResponseCode;

public final class LicenseServerClient {
  public static ProlongTicketResponse prolongTicket(String serverKey, String ticketId, Object params) {
    ProlongTicketResponse response = new ProlongTicketResponse("no licence server");
    response.setResponseCode(ResponseCode.ERROR);
    return response;
  }
}
