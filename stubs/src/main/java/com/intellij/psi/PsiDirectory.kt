// Stand-in for the host API: a directory as a program structure element.
package com.intellij.psi

interface PsiDirectory : PsiFileSystemItem {
  override val containingFile: PsiFile? get() = null
}
