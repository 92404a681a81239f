// Stand-in for the host API: a console view and the editor that shows its text.
package com.intellij.execution.impl

import com.intellij.openapi.editor.Editor
import javax.swing.JPanel

open class ConsoleViewImpl(open val editor: Editor?) : JPanel()
