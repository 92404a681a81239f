// Stand-in for the host API: the name of a backend-managed cache within a project.
package com.intellij.platform.managed.cache

import com.intellij.platform.project.ProjectId

data class CacheId(val name: String, val projectId: ProjectId)
