package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * StringPool's member look-up under the names its callers use: methods and fields by key pair, and
 * argument arrays. The packers StringPool holds are inherited; a shape it has no packer for is boxed
 * element by element, as its packers do.
 */
public class MemberLookup extends StringPool {
  public static Method method(long key1, long key2) { return resolveMethod(key1, key2); }
  public static Method findMethod(long key1, long key2) { return resolveMethod(key1, key2); }
  public static Method find(long key1, long key2) { return resolveMethod(key1, key2); }
  public static Method resolve(long key1, long key2) { return resolveMethod(key1, key2); }
  public static Method lookup(long key1, long key2) { return resolveMethod(key1, key2); }
  public static Method lookupMethod(long key1, long key2) { return resolveMethod(key1, key2); }

  public static Field field(long key1, long key2) { return resolveField(key1, key2); }
  public static Field findField(long key1, long key2) { return resolveField(key1, key2); }
  public static Field lookupField(long key1, long key2) { return resolveField(key1, key2); }
  public static Object[] packArgs(char c, int i, char c2) { return new Object[] {c, i, c2}; }
  public static Object[] packArgs(char c, int i, char c2, boolean bool) { return new Object[] {c, i, c2, bool}; }
  public static Object[] pack(Object object, long l, boolean bool) { return new Object[] {object, l, bool}; }
  public static Object[] pack(char c, int i, Object object, char c2) { return new Object[] {c, i, object, c2}; }

  public static Object[] noArgs() { return packArgs(); }
  public static Object[] emptyArgs() { return packArgs(); }
  public static Object[] emptyArguments() { return packArgs(); }
  public static Object[] noArguments() { return packArgs(); }

  public static Object[] args(Object object) { return packArgs(object); }
  public static Object[] args(Object... objects) { return objects; }
  public static Object[] pack(Object object) { return packArgs(object); }
  public static Object[] pack(Object... objects) { return objects; }
  public static Object[] pack(long key, Object object, Object object2) { return packArgs(key, object, object2); }
  public static Object[] arguments(Object object) { return packArgs(object); }
  public static Object[] arguments(Object... objects) { return objects; }
  public static Object[] packArguments(Object object) { return packArgs(object); }
  public static Object[] packArguments(Object... objects) { return objects; }
  public static Object[] invocationArgs(Object object) { return packArgs(object); }
  public static Object[] invocationArgs(Object... objects) { return objects; }
  public static Object[] invocationArguments(Object object) { return packArgs(object); }
  public static Object[] invocationArguments(Object... objects) { return objects; }
  public static Object[] longArgs(Object object) { return packArgs(object); }
  public static Object[] longArgs(Object... objects) { return objects; }
  public static Object[] toArguments(Object object) { return packArgs(object); }
  public static Object[] toArguments(Object... objects) { return objects; }
  public static Object[] argsFor(Object object) { return packArgs(object); }
  public static Object[] argsFor(Object... objects) { return objects; }
  public static Object[] argsOf(Object object) { return packArgs(object); }
  public static Object[] argsOf(Object... objects) { return objects; }
  public static Object[] argumentsFor(Object object) { return packArgs(object); }
  public static Object[] argumentsFor(Object... objects) { return objects; }
  public static Object[] objectArgs(Object object) { return packArgs(object); }
  public static Object[] objectArgs(Object... objects) { return objects; }
  public static Object[] packArgs(Object... objects) { return objects; }
}
