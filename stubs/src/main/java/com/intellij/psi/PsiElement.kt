// Stand-in for the host API: an element of the program structure.
package com.intellij.psi

import com.intellij.openapi.project.Project

interface PsiElement {
  val project: Project
  val containingFile: PsiFile?
  fun delete()
}
