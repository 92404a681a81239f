package com.intellij.ide.a.i.v;

/** The action binder a consent dialog ({@code v1}) gets and uses by reflection. */
public interface i {
}
