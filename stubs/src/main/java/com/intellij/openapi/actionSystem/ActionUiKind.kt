// Stand-in for the host API: the kind of UI an action is invoked from.
package com.intellij.openapi.actionSystem

interface ActionUiKind {
  companion object {
    @JvmField val NONE: ActionUiKind = object : ActionUiKind { override fun toString() = "NONE" }
    @JvmField val TOOLBAR: ActionUiKind = object : ActionUiKind { override fun toString() = "TOOLBAR" }
  }
}
