package com.intellij.ide.feedback.remote;

/** A feedback request sent and not yet answered; awaited by a reflective key. */
public interface PendingRequest {
}
