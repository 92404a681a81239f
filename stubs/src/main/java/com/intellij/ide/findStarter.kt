// Stand-in for the host API: looks up an application starter by its command name among those the host knows.
package com.intellij.ide

import com.intellij.openapi.application.ApplicationStarter

/** The starters the host knows, by command name. */
val registeredStarters: MutableMap<String, ApplicationStarter> = java.util.concurrent.ConcurrentHashMap()

fun findStarter(key: String): ApplicationStarter? = registeredStarters[key]
