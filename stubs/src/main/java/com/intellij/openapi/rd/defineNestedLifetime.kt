// Stand-in for the host API: a lifetime nested in a disposable's, ending when it is disposed.
package com.intellij.openapi.rd

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

fun Disposable.defineNestedLifetime(): LifetimeDefinition = LifetimeDefinition(Disposer.lifetimeOf(this))
