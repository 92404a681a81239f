package com.intellij.ide.a.i.dispatch;

/** A consent option of a sharing session, read by reflective keys. */
public interface ConsentValue {
}
