package com.intellij.ide.a.i.dispatch;

/** The content builder that hosts a trial's cards. */
public interface TrialHost extends ContentBuilder {
}
