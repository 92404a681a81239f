// Stand-in for the host API: a text editor.
package com.intellij.openapi.editor

import com.intellij.openapi.util.UserDataHolder

interface Editor : UserDataHolder {
  val caretModel: CaretModel
  val isDisposed: Boolean
  val contentComponent: javax.swing.JComponent
  fun visualToLogicalPosition(position: VisualPosition): LogicalPosition
}
