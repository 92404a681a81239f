// Stand-in for the host API: the registry of actions by id, which also performs them.
package com.intellij.openapi.actionSystem

import java.util.concurrent.ConcurrentHashMap

open class ActionManager {
  private val actions = ConcurrentHashMap<String, AnAction>()

  fun registerAction(actionId: String, action: AnAction) {
    actions[actionId] = action
  }

  fun getAction(actionId: String): AnAction? = actions[actionId]

  fun getId(action: AnAction): String? = actions.entries.firstOrNull { it.value === action }?.key

  /** Performs [action] at [place] with no data. */
  fun tryToExecute(action: AnAction, place: String) {
    action.actionPerformed(AnActionEvent(place, object : DataContext {
      override fun <T : Any> getData(key: DataKey<T>): T? = null
    }))
  }

  companion object {
    private val instance: ActionManager = com.intellij.openapi.actionSystem.ex.ActionManagerEx()

    @JvmStatic fun getInstance(): ActionManager = instance
  }
}
