package com.intellij.ide.flow.state;

/** State a flow step ends in. */
public interface Outcome {
}
