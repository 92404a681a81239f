package com.intellij.ide.trial.survey;

/** The context a trial survey's flow hands its listeners. */
public interface FlowContext {
}
