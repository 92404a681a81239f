package com.intellij.ide.a.i;

/** The licensing context that {@code s} passes to its reflective calls. */
public class vr {
}
