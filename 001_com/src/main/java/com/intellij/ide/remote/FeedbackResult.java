package com.intellij.ide.remote;

/** The server's answer to a feedback request, read by reflective keys. */
public interface FeedbackResult {
}
