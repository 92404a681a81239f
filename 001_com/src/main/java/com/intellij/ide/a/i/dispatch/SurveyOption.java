package com.intellij.ide.a.i.dispatch;

/** One option of a trial survey. */
public interface SurveyOption {
}
