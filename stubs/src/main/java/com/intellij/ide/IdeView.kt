// Stand-in for the host API: the view new files are created in (its selected directories).
package com.intellij.ide

import com.intellij.psi.PsiDirectory

interface IdeView {
  fun getDirectories(): Array<PsiDirectory>
  fun getOrChooseDirectory(): PsiDirectory?
}
