package com.intellij.ide.remote;

/** The session that builds feedback requests, called by reflective keys. */
public interface FeedbackSession {
}
