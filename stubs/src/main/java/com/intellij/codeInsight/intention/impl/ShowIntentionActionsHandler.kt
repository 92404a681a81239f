// Stand-in for the host API: runs a chosen intention; the host's intention engine is not here, so nothing is run.
package com.intellij.codeInsight.intention.impl

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.openapi.editor.Editor
import com.intellij.psi.PsiFile

object ShowIntentionActionsHandler {
  @JvmStatic fun chooseActionAndInvoke(file: PsiFile, editor: Editor?, action: IntentionAction, text: String): Boolean = false
}
