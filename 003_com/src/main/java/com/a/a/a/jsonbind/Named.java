package com.a.a.a.jsonbind;

/** A licence descriptor named by its code and resolution code. */
public interface Named {
  String getCode();

  String getResolution();
}
