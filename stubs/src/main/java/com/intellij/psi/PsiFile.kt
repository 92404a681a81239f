// Stand-in for the host API: a file as a program structure element.
package com.intellij.psi

interface PsiFile : PsiFileSystemItem {
  val containingDirectory: PsiDirectory?
  override val containingFile: PsiFile? get() = this
}
