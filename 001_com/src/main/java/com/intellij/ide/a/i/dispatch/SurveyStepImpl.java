package com.intellij.ide.a.i.dispatch;

import java.util.concurrent.CompletionStage;
import java.util.function.Supplier;

/** A survey step named by its document key, with its cancel key and the action it runs. */
public final class SurveyStepImpl implements SurveyStep {
  private final Supplier<CompletionStage<Void>> action;
  private final String docKey;
  private final String cancelKey;

  public SurveyStepImpl(Supplier<CompletionStage<Void>> action, String docKey, String cancelKey) {
    this.action = action;
    this.docKey = docKey;
    this.cancelKey = cancelKey;
  }
}
