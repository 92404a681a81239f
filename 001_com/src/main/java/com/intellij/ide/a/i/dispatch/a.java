package com.intellij.ide.a.i.dispatch;

/** The presenter a consent dialog ({@code v1}) is built on; reached only by reflection. */
public interface a {
}
