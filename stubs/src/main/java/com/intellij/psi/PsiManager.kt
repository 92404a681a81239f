// Stand-in for the host API: the project's map from virtual files to program structure elements.
package com.intellij.psi

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile

interface PsiManager {
  fun findFile(file: VirtualFile): PsiFile?
  fun findDirectory(file: VirtualFile): PsiDirectory?

  companion object {
    @JvmStatic fun getInstance(project: Project): PsiManager = project.service()
  }
}
