package com.intellij.ide.a.i.dispatch;

/** The state a survey step reports to its binding. */
public interface StepState {
}
