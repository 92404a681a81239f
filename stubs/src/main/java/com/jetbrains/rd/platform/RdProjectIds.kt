// Stand-in for the host API: the protocol id of a project, made once per project and kept.
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdProjectId
import java.util.WeakHashMap

private val projectIds = WeakHashMap<Project, RdProjectId>()

val Project.rdProjectId: RdProjectId get() = getOrCreateRdProjectId()

/** The project shared with the frontend under this id, if it is still open. */
fun RdProjectId.toProject(): Project? = synchronized(projectIds) { projectIds.entries.firstOrNull { it.value == this }?.key }

fun Project?.getOrCreateRdProjectId(): RdProjectId = synchronized(projectIds) {
  projectIds.getOrPut(this) { RdProjectId(this?.name ?: "") }
}
