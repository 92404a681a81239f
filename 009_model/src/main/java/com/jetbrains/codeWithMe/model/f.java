package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** StringPool's member look-up (see MemberLookup) under the short names its callers here use. */
public class f extends StringPool {
  public static Method d(long key1, long key2) { return resolveMethod(key1, key2); }
  public static Object[] d() { return packArgs(); }
  public static Field c(long key1, long key2) { return resolveField(key1, key2); }
  public static Object[] a(Object object) { return packArgs(object); }
  public static Object[] a(Object... objects) { return objects; }
}
