package com.intellij.ide.a.i;

/** The controller a consent dialog ({@code v1}) holds. */
public interface ve {
}
