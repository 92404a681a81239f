// Stand-in for the host API: the platform's short ways to the running application.
package com.intellij.util

import com.intellij.openapi.application.Application
import com.intellij.openapi.application.ApplicationManager

fun getApplication(): Application = ApplicationManager.getApplication()

@get:JvmName("application")
val application: Application get() = ApplicationManager.getApplication()
