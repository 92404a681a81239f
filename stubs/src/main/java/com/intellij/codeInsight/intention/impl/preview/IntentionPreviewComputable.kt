// Stand-in for the host API: computes an intention's preview; the host's preview engine is not here, so it is empty.
package com.intellij.codeInsight.intention.impl.preview

import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.preview.IntentionPreviewInfo
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiFile
import java.util.concurrent.Callable

class IntentionPreviewComputable(
  private val project: Project,
  private val action: IntentionAction,
  private val file: PsiFile,
  private val editor: Editor,
  private val fixOffset: Int,
) : Callable<IntentionPreviewInfo> {
  override fun call(): IntentionPreviewInfo = IntentionPreviewInfo.EMPTY
}
