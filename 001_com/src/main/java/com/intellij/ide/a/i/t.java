package com.intellij.ide.a.i;

/** The failure the login flow ({@link J}) completes its futures with when the guard check fails. */
public class t extends Exception {
}
