// Stand-in for the host API: an intention that wraps another.
package com.intellij.codeInsight.intention;

public interface IntentionActionDelegate {
  IntentionAction getDelegate();

  /** The innermost intention [action] wraps. */
  static IntentionAction unwrap(IntentionAction action) {
    while (action instanceof IntentionActionDelegate) action = ((IntentionActionDelegate)action).getDelegate();
    return action;
  }
}
