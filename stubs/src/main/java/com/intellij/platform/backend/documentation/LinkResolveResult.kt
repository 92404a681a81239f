// Stand-in for the host API: where a link in documentation leads.
package com.intellij.platform.backend.documentation

class LinkResolveResult(val target: DocumentationTarget) {
  companion object {
    @JvmStatic fun resolvedTarget(target: DocumentationTarget): LinkResolveResult = LinkResolveResult(target)
  }
}
