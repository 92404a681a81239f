package com.jetbrains.markup.escape;

/** A pair of values (a title and its text, an algorithm and its parameters): the host's {@link com.intellij.openapi.util.Pair}. */
public class Channel<A, B> extends com.intellij.openapi.util.Pair<A, B> {
  public Channel(A first, B second) {
    super(first, second);
  }
}
