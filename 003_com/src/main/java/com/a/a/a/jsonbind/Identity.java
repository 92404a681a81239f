package com.a.a.a.jsonbind;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/** The handler of a proxied {@code Function} that answers its argument as it is. */
public enum Identity implements InvocationHandler {
  INSTANCE;

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
    return method.getDeclaringClass() == Object.class ? method.invoke(this, args) : args[0];
  }
}
