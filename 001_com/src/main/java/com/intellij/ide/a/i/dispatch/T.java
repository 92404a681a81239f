package com.intellij.ide.a.i.dispatch;

/** The state event a consent dialog ({@code v1}) listens to; read only by reflection. */
public interface T {
}
