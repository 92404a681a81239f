package com.intellij.ide.a;

/** An export of a licensing client, filtered by type in the trial flow ({@code vV}). */
public interface Y {
}
