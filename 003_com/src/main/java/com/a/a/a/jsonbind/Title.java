package com.a.a.a.jsonbind;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.text.DateFormat;

/** The handler of a proxied {@code Function} that answers a date as the text shown in the expiry notifications. */
public enum Title implements InvocationHandler {
  INSTANCE;

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
    return method.getDeclaringClass() == Object.class ? method.invoke(this, args) : DateFormat.getDateInstance().format(args[0]);
  }
}
