// Stand-in for the host API: the id by which frontend and backend name one project.
package com.intellij.platform.project

import com.intellij.openapi.project.Project

data class ProjectId(val serializedValue: String)

fun Project.projectId(): ProjectId = ProjectId(name)
