// Stand-in for the host API: documentation HTML, given at once or computed later.
package com.intellij.platform.backend.documentation

sealed interface DocumentationResult {
  class Documentation(val html: String) : DocumentationResult

  class AsyncDocumentation(val supplier: suspend () -> Documentation?) : DocumentationResult

  companion object {
    @JvmStatic fun documentation(html: String): Documentation = Documentation(html)
    @JvmStatic fun asyncDocumentation(supplier: suspend () -> Documentation?): DocumentationResult = AsyncDocumentation(supplier)
  }
}
