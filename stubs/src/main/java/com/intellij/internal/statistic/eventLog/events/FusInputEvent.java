// Stand-in for the host API: the input event (place and modifiers) a usage-statistics event was caused by.
package com.intellij.internal.statistic.eventLog.events;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;

public class FusInputEvent {
  private final AWTEvent event;

  public FusInputEvent() {
    this(null);
  }

  private FusInputEvent(AWTEvent event) {
    this.event = event;
  }

  public static FusInputEvent from(ActionEvent event) {
    return event == null ? null : new FusInputEvent(event);
  }
}
