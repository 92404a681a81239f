package com.intellij.ide.remote;

/** The context a feedback client works in, read by reflective keys. */
public interface ContextHolder {
}
