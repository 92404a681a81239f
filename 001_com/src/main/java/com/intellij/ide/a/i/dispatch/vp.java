package com.intellij.ide.a.i.dispatch;

/** One kind of model that the delegating model tells apart. */
public interface vp extends vv {
}
