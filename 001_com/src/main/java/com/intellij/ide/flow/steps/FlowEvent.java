package com.intellij.ide.flow.steps;

/** What a flow step reports to its registered listeners. */
public interface FlowEvent {
}
