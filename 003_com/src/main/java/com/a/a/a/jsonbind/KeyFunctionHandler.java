package com.a.a.a.jsonbind;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

/**
 * The handler of the proxied {@code Function} License2 applies to a key before asking whether the result is itself a
 * valid licence (then the key is refused). The transform is not in this source: it answers the key as it is.
 */
public enum KeyFunctionHandler implements InvocationHandler {
  INSTANCE;

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
    return method.getDeclaringClass() == Object.class ? method.invoke(this, args) : args[0];
  }
}
