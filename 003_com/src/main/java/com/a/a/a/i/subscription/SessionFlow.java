/*
 * Extends AuthFlow with flush and five shared Env slots: two non-null OptionValue slots, two
 * Boolean flags and one nullable OptionValue.
 */
package com.a.a.a.i.subscription;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SessionFlow
extends AuthFlow {
    Env<@NotNull OptionValue> errorSink
        = new Env<>();

    Env<Boolean> busyFlag
        = new Env<>();

    Env<@NotNull OptionValue> retrySink
        = new Env<>();

    Env<Boolean> readyFlag
        = new Env<>();

    Env<@Nullable OptionValue> lastError
        = new Env<>();

    void flush();
}
