package com.intellij.ide.flow.values;

/** A flow event's status; its values are static constants reached by look-up. */
public interface Status {
}
