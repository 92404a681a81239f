package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.wm.ToolWindowEP
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.ui.viewModel.extraction.ToolWindowExtractorMode

/**
 * Decides the extraction mode of the tool windows it applies to, per client
 */
interface ViewModelExtractor {
  val mode: ToolWindowExtractorMode

  fun isApplicable(toolWindowId: String, session: ClientProjectSession): Boolean

  companion object {
    val EP_NAME: ExtensionPointName<ViewModelExtractor> = ExtensionPointName("com.jetbrains.rdserver.viewModelExtractor")
  }
}

internal fun findViewModelExtractor(id: String, session: ClientProjectSession): ViewModelExtractor? =
  ViewModelExtractor.EP_NAME.findFirstSafe { it.isApplicable(id, session) }

internal fun findToolWindowFactory(id: String): ToolWindowFactory? =
  ToolWindowEP.EP_NAME.findFirstSafe { it.id == id }?.getToolWindowFactory()
