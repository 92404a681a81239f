// Stand-in for the host API: the platform's editor, mapping screen and visual positions to document ones.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.LogicalPosition
import com.intellij.openapi.editor.VisualPosition
import java.awt.Point

abstract class EditorImpl : Editor {
  abstract fun visualToLogicalPosition(position: VisualPosition): LogicalPosition
  abstract fun xyToLogicalPosition(point: Point): LogicalPosition
}
