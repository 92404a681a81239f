// Stand-in for the host API: the licence-server protocol's response base, a code and a message.
package com.jetbrains.ls.responses;

public abstract class AbstractResponse {
  private ResponseCode responseCode;
  private String message;

  public ResponseCode getResponseCode() {
    return responseCode;
  }

  public String getMessage() {
    return message;
  }
}
