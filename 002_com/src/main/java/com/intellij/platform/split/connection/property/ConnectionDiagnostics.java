package com.intellij.platform.split.connection.property;

/** Flag holder read by the connection and certificate code: null until a report sets it. */
public final class ConnectionDiagnostics {
  public static ConnectionDiagnostics[] current;

  public static void report(ConnectionDiagnostics[] diagnostics) {
    current = diagnostics;
  }
}
