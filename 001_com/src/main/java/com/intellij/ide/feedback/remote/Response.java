package com.intellij.ide.feedback.remote;

/** The answer to a feedback request, read by reflective keys. */
public interface Response {
}
