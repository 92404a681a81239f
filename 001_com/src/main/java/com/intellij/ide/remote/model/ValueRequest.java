package com.intellij.ide.remote.model;

/** Asks a participant's source for its recorded value. */
public final class ValueRequest {
}
