package com.a.a.a.usage;

import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.EventPair;

import java.util.ArrayList;
import java.util.List;

// Collects the fields of one usage event.
class EventDataBuilder {
  private final List<EventPair<?>> pairs = new ArrayList<>();

  <T> EventDataBuilder add(long key, EventField<T> field, T value) {
    pairs.add(field.with(value));
    return this;
  }

  List<EventPair<?>> build() {
    return pairs;
  }
}
