package com.jetbrains.v.v;

/** The key a licence-server answer's signature is checked with. */
public enum x {
  p;

  /** TicketClient's name for the same key. */
  public static final x G_2 = p;
}
