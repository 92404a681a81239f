// Stand-in for the host API: the thread an action's update runs on.
package com.intellij.openapi.actionSystem

enum class ActionUpdateThread { EDT, BGT }
