// Stand-in for the host API: the event an action is performed with: where it was invoked and with what data.
package com.intellij.openapi.actionSystem

import java.awt.event.InputEvent

class AnActionEvent(
  val place: String,
  val dataContext: DataContext,
  val presentation: Presentation = Presentation(),
  val uiKind: ActionUiKind = ActionUiKind.NONE,
  val inputEvent: InputEvent? = null,
) {
  /** The action manager the event's action is performed through. */
  val actionManager: ActionManager get() = ActionManager.getInstance()

  companion object {
    @JvmStatic fun createEvent(dataContext: DataContext, presentation: Presentation?, place: String, uiKind: ActionUiKind,
                               event: InputEvent?): AnActionEvent =
      AnActionEvent(place, dataContext, presentation ?: Presentation(), uiKind, event)
  }
}
