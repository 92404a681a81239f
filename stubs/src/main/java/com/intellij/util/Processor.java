// Stand-in for the host API: a callback that takes a value and says whether to go on.
package com.intellij.util;

public interface Processor<T> {
  boolean process(T t);
}
