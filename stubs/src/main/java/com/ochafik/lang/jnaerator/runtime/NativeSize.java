// Stand-in for the jnaerator runtime (not served by the registry): the native size_t for JNA calls.
package com.ochafik.lang.jnaerator.runtime;

import com.sun.jna.IntegerType;
import com.sun.jna.Native;

public class NativeSize extends IntegerType {
  public NativeSize() {
    this(0);
  }

  public NativeSize(long value) {
    super(Native.SIZE_T_SIZE, value, true);
  }
}
