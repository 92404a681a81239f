package com.intellij.ide.flow.steps;

/** The mode a flow card runs in; its constants are not in this source (reached by look-up). */
public enum Mode {
}
