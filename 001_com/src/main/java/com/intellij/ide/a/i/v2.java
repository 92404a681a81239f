package com.intellij.ide.a.i;

/** The session set {@code s} starts with when the expected and actual codes match. */
public class v2 {
}
