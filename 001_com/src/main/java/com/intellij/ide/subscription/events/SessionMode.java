package com.intellij.ide.subscription.events;

/** How a subscription session runs; its values are static constants reached by look-up. */
public interface SessionMode {
}
