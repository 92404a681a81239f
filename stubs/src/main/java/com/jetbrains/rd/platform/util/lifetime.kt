// Stand-in for the host API (rd platform): the lifetime of an open project.
package com.jetbrains.rd.platform.util

import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.WeakHashMap

private val projectLifetimes = WeakHashMap<Project, LifetimeDefinition>()

val Project.lifetime: Lifetime get() = synchronized(projectLifetimes) { projectLifetimes.getOrPut(this) { LifetimeDefinition() } }
