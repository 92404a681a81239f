package com.app.core.license;

/** A licence job that renews what it holds. */
public interface Refreshable {
  void renewTicket();
}
