package com.intellij.ide.a.i.a;

/** One kind of model that the delegating model tells apart. */
public interface u extends com.intellij.ide.a.i.dispatch.vv {
}
