/*
 * Dispatches calls reflectively to a method that MemberLookup finds from two fixed keys, invoking
 * it on this instance and rethrowing whatever it throws unchanged. The other overrides do nothing,
 * and isReady always returns false.
 */
package com.intellij.ide.remote;

import com.intellij.ide.remote.AccessException;
import com.intellij.ide.remote.Connection;
import com.jetbrains.codeWithMe.model.MemberLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveCall extends ReflectiveBase {
  public ReflectiveCall(char c, Connection connection, int code, char c2) {
    // Puts c in bits 48–63, all of code in bits 16–47 and c2 in bits 0–15, then XORs with a fixed
    // mask.
    super((((long) c << 48) | (((long) code << 32) >>> 16) | (((long) c2 << 48) >>> 48)) ^ 0x6d1766a10364L, connection);
  }

  public void process(Void value) throws AccessException {
  }

  @Override
  public void prepare(char first, int code, char last) {
  }

  @Override
  public void complete(char first, int code, char last) {
  }

  @Override
  public boolean isReady() {
    return false;
  }

  @Override
  public void update(boolean flag, long value) {
  }

  @Override
  public void advance(long value) {
  }

  @Override
  public void dispatch(Object argument) throws AccessException {
    try {
      // Only null passes this cast, since Void has no usable instances.
      Object[] arguments = MemberLookup.toArguments((Void) argument);
      Method method = MemberLookup.findMethod(-5485648929966744226L, 134037937698644L);
      try {
        method.invoke(this, arguments);
      } catch (InvocationTargetException e) {
        // Unwrapping makes callers see the invoked method's own exception.
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // Checked exceptions escape undeclared and unwrapped.
      throw sneakyThrow(thrown);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
