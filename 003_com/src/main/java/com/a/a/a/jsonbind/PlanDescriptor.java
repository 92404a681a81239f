package com.a.a.a.jsonbind;

import java.util.Map;

/** A licence descriptor of a subscription plan: its code and attributes (the maintenance start under Resolver). */
public interface PlanDescriptor {
  Map<Object, Object> attributes();

  String getCode();
}
