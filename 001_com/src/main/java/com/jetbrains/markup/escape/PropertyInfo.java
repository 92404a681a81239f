package com.jetbrains.markup.escape;

import java.lang.reflect.Method;

/** A bean property as {@link BeanReflector} collects it: name, type and accessors. */
public class PropertyInfo {
  private final String name;
  private final Class type;
  private final Method readMethod;
  private final Method writeMethod;

  public PropertyInfo(String name, Class type, long key, Method readMethod, Method writeMethod) {
    this.name = name;
    this.type = type;
    this.readMethod = readMethod;
    this.writeMethod = writeMethod;
  }

  public String getName(long key) {
    return name;
  }

  public Class getType(long key) {
    return type;
  }

  public Method getReadMethod(char keyHigh, int keyMiddle, char keyLow) {
    return readMethod;
  }

  public Method getWriteMethod(char keyHigh, int keyMiddle, char keyLow) {
    return writeMethod;
  }
}
