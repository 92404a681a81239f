// Stand-in for the host API: something whose documentation the IDE shows, and follows links from.
package com.intellij.platform.backend.documentation

import com.intellij.model.Pointer
import com.intellij.platform.backend.presentation.TargetPresentation

interface DocumentationTarget {
  fun createPointer(): Pointer<out DocumentationTarget>
  fun computePresentation(): TargetPresentation
  fun computeDocumentation(): DocumentationResult?
  suspend fun resolveLink(url: String): LinkResolveResult? = null
}
