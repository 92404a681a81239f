package com.a.a.a.jsonbind;

import java.util.Map;

/** A licence descriptor that carries its attributes, keyed by the query records (Filter, Mapper, Collector, ...). */
public interface AttributeDescriptor {
  Map<Object, Object> attributes();

  String getCode();

  /** The same attributes, asked one query at a time. */
  Attribute getAttribute();

  interface Attribute {
    Object accept(Object query);
  }
}
