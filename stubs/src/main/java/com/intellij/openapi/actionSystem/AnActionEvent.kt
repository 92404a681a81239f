// Stand-in for the host API: the event an action is performed with: where it was invoked and with what data.
package com.intellij.openapi.actionSystem

class AnActionEvent(val place: String, val dataContext: DataContext)
