// Stand-in for the host API: an intention or quick fix offered at the caret.
package com.intellij.codeInsight.intention;

public interface IntentionAction {
  String getText();
}
