// Stand-in for the host API: the platform's editor, mapping screen positions to document ones.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.LogicalPosition
import java.awt.Point
import javax.swing.JComponent
import javax.swing.JScrollPane

abstract class EditorImpl : Editor {
  abstract fun xyToLogicalPosition(point: Point): LogicalPosition
  abstract val editorKind: EditorKind
  abstract val component: JComponent
  abstract val scrollPane: JScrollPane

  /** Stops painting the editor while [suppress] is true. */
  abstract fun suppressPainting(suppress: Boolean)
}
