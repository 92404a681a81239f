// Stand-in for the host API: the intention that runs an inspection over a scope.
package com.intellij.codeInspection.actions

import com.intellij.codeInsight.intention.IntentionAction

open class RunInspectionIntention(private val inspectionName: String) : IntentionAction {
  override fun getText(): String = inspectionName
}
