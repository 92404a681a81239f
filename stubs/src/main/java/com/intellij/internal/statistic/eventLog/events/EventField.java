// Stand-in for the host API: a named field of a usage-statistics event.
package com.intellij.internal.statistic.eventLog.events;

public class EventField<T> {
  private final String name;

  public EventField(String name) {
    this.name = name;
  }

  public EventPair<T> with(T data) {
    return new EventPair<>(this, data);
  }
}
