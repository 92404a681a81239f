package com.app.core.license;

import com.a.a.a.jsonbind.RefreshException;
import com.app.util.data.Descriptor;

/** A licence job that renews what it holds. */
public interface Refreshable {
  void renewTicket();

  /** Takes in the licence the job was handed. */
  void applyResponse(Descriptor descriptor) throws RefreshException;
}
