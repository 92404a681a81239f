// Stand-in for the host API: the licence-server protocol's response code.
package com.jetbrains.ls.responses;

public enum ResponseCode {
  OK, ERROR
}
