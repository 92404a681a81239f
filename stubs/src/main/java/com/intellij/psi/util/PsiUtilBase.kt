// Stand-in for the host API: the program-structure file an editor shows, which the editor holds as user data.
package com.intellij.psi.util

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.psi.PsiFile

object PsiUtilBase {
  @JvmField val PSI_FILE: Key<PsiFile> = Key.create("PSI_FILE")

  @JvmStatic fun getPsiFileInEditor(editor: Editor, project: Project): PsiFile? = editor.getUserData(PSI_FILE)
}
