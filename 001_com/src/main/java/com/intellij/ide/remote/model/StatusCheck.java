package com.intellij.ide.remote.model;

/** Asks a participant's source for its status. */
public final class StatusCheck {
}
