package com.intellij.ide.a.i.a;

/** An argument handed to a model's members; its members are reached by look-up. */
public interface g {
}
