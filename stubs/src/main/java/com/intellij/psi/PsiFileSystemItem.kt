// Stand-in for the host API: a file or a directory as a program structure element.
package com.intellij.psi

import com.intellij.openapi.vfs.VirtualFile

interface PsiFileSystemItem : PsiElement {
  val virtualFile: VirtualFile
}
