// Stand-in for the host API: finds the module an element belongs to, here the one whose directory holds its file.
package com.intellij.openapi.module

import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFileSystemItem
import java.nio.file.Path

object ModuleUtilCore {
  @JvmStatic fun findModuleForPsiElement(element: PsiElement): Module? {
    val item = element as? PsiFileSystemItem ?: element.containingFile ?: return null
    val path = Path.of(item.virtualFile.path)
    return ModuleManager.getInstance(element.project).modules
      .filter { path.startsWith(Path.of(it.moduleFilePath).parent) }
      .maxByOrNull { Path.of(it.moduleFilePath).nameCount }
  }
}
