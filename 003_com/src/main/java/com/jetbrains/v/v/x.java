package com.jetbrains.v.v;

/** The key a licence-server answer's signature is checked with. */
public enum x {
  p
}
