package com.intellij.ide.remote;

/** A feedback request sent to the server, awaited by a reflective key. */
public interface FeedbackRequest {
}
