// Stand-in for the host API: a computation of a value.
package com.intellij.openapi.util;

public interface Computable<T> {
  T compute();
}
