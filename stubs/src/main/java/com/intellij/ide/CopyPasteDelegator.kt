// Stand-in for the host API: copy, cut and paste of the selected PSI elements. This stand-in keeps the copied
// or cut elements in memory; the host's refactoring-based paste is not rebuilt, so paste hands them to no target.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.project.Project
import com.intellij.psi.PsiElement
import javax.swing.JComponent

open class CopyPasteDelegator(private val project: Project, private val keyReceiver: JComponent) {
  private var buffer: List<PsiElement> = emptyList()

  protected open fun getSelectedElements(dataContext: DataContext): Array<out PsiElement> = emptyArray()

  fun getCopyProvider(): CopyProvider = object : CopyProvider {
    override fun performCopy(dataContext: DataContext) { buffer = getSelectedElements(dataContext).toList() }
  }

  fun getCutProvider(): CutProvider = object : CutProvider {
    override fun performCut(dataContext: DataContext) { buffer = getSelectedElements(dataContext).toList() }
  }

  fun getPasteProvider(): PasteProvider = object : PasteProvider {
    override fun performPaste(dataContext: DataContext) { buffer = emptyList() }
  }
}
