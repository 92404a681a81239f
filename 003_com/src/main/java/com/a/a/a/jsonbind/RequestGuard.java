package com.a.a.a.jsonbind;

import javax.swing.SwingUtilities;

/** Guards the licence-server requests: they are never made on the UI thread. */
final class RequestGuard {
  static void check() {
    if (SwingUtilities.isEventDispatchThread()) {
      throw new IllegalStateException("licence-server request on the UI thread");
    }
  }
}
