// Stand-in for the host API: the editors shown in one tab; here available as soon as it exists.
package com.intellij.openapi.fileEditor.impl

open class EditorComposite {
  open suspend fun waitForAvailable() {}
}
