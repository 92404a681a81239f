// Stand-in for the host API: how a tool window is shown to a client.
package com.intellij.ui.viewModel.extraction

enum class ToolWindowExtractorMode(val isUnsupported: Boolean = false) {
  DISABLE,
  MIRROR,
  FALLBACK,
  PER_CLIENT,
  PROJECTOR_INSTANCING,
  PROJECTOR_STEALING,
  UNSUPPORTED(isUnsupported = true),
}
