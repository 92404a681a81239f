// Stand-in for the host API: the platform's editor, mapping screen positions to document ones.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.LogicalPosition
import java.awt.Point

abstract class EditorImpl : Editor {
  abstract fun xyToLogicalPosition(point: Point): LogicalPosition
}
