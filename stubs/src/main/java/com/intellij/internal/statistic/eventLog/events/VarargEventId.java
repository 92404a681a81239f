// Stand-in for the host API: a usage-statistics event id that is logged with any list of fields.
package com.intellij.internal.statistic.eventLog.events;

import java.util.ArrayList;
import java.util.List;

public class VarargEventId {
  private final String eventId;
  private final List<List<EventPair<?>>> logged = new ArrayList<>();

  public VarargEventId(String eventId) {
    this.eventId = eventId;
  }

  public void log(List<EventPair<?>> pairs) {
    logged.add(pairs);
  }
}
