// Stand-in for the host API: the intentions found at the caret, by kind, with their icons.
package com.intellij.codeInsight.intention.impl

import javax.swing.Icon

class CachedIntentions {
  private val errorFixes = mutableListOf<IntentionActionWithTextCaching>()
  private val inspectionFixes = mutableListOf<IntentionActionWithTextCaching>()
  private val intentions = mutableListOf<IntentionActionWithTextCaching>()
  private val gutters = mutableListOf<IntentionActionWithTextCaching>()
  private val notifications = mutableListOf<IntentionActionWithTextCaching>()
  private val icons = HashMap<IntentionActionWithTextCaching, Icon>()

  fun getErrorFixes(): List<IntentionActionWithTextCaching> = errorFixes
  fun getInspectionFixes(): List<IntentionActionWithTextCaching> = inspectionFixes
  fun getIntentions(): List<IntentionActionWithTextCaching> = intentions
  fun getGutters(): List<IntentionActionWithTextCaching> = gutters
  fun getNotifications(): List<IntentionActionWithTextCaching> = notifications
  fun getAllActions(): List<IntentionActionWithTextCaching> = errorFixes + inspectionFixes + intentions + gutters + notifications
  fun getIcon(action: IntentionActionWithTextCaching): Icon? = icons[action]
}
