package com.intellij.ide.a.i.dispatch;

import java.util.concurrent.CompletionStage;

/** A trial survey: preparing, starting and maybe showing it, and opening its link. */
public interface SurveyHandle {
  CompletionStage<Void> prepareSurvey();

  CompletionStage<Void> startSurvey();

  CompletionStage<Void> maybeShowSurvey();

  void openSurveyLink(long testKey);
}
