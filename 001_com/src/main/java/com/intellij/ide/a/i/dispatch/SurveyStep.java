package com.intellij.ide.a.i.dispatch;

/** One step of a trial survey. */
public interface SurveyStep {
}
