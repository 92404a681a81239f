package com.intellij.ide.consent;

/** What a feedback dialog asks about, read by reflective keys. */
public interface FeedbackContext {
}
