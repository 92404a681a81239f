// Stand-in for the host API: the carets of an editor.
package com.intellij.openapi.editor

interface CaretModel {
  val offset: Int
}
