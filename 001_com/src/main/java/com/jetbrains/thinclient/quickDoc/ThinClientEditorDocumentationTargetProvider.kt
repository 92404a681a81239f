package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes

/**
 * Gives the quick-documentation targets of [project]'s frontend editors their lifetimes: each new one ends the one before,
 * so only the latest backend quick-doc session stays open
 */
class ThinClientEditorDocumentationTargetProvider(val project: Project) {
  private val lifetimes = SequentialLifetimes(Lifetime.Eternal)

  fun getNextLifetime(): Lifetime = lifetimes.next()
}
