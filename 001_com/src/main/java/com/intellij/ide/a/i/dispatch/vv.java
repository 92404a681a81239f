package com.intellij.ide.a.i.dispatch;

import com.intellij.ide.a.i.a.g;
import com.intellij.ide.a.i.a.i;
import com.intellij.ide.dialogs.B;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/** A model whose members take the caller's key: its state, and what it answers for arguments and functions. */
public interface vv {
  B v(long key);

  void v(g argument, long key, Object value);

  Object v(char keyHigh, int keyMiddle, g argument, char keyLow);

  i v(long key, g first, g second, Function function);

  i v(g first, g second, g third, BiFunction function, long key);

  i v(g argument, long key, Consumer consumer);

  i v(g first, long key, g second, Consumer consumer);
}
