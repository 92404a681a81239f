package com.a.a.a.usage;

public enum UsageEvent {
  Other, TrialNotSupported
}
