package com.a.a.a.jsonbind;

/** The state of a floating-licence ticket after a check. */
public enum Environment {
  OK, REFUSED, DISCONNECTED, VERIFICATION_FAILED
}
