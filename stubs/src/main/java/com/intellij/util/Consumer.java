// Stand-in for the host API: a callback that takes a value.
package com.intellij.util;

public interface Consumer<T> {
  void consume(T t);
}
