package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.DeleteProvider
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.LangDataKeys

/**
 * Deletes the elements selected in a client's project view
 */
internal object BackendProjectViewDeleteElementProvider : DeleteProvider {
  override fun canDeleteElement(dataContext: DataContext): Boolean =
    !dataContext.getData(LangDataKeys.PSI_ELEMENT_ARRAY).isNullOrEmpty()

  override fun deleteElement(dataContext: DataContext) {
    dataContext.getData(LangDataKeys.PSI_ELEMENT_ARRAY)?.forEach { it.delete() }
  }
}
