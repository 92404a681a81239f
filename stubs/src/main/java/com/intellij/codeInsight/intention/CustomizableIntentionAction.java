// Stand-in for the host API: an intention that chooses how its menu item is shown.
package com.intellij.codeInsight.intention;

public interface CustomizableIntentionAction extends IntentionAction {
  boolean isShowIcon();
  boolean isSelectable();
  boolean isShowSubmenu();
  String getTooltipText();
}
