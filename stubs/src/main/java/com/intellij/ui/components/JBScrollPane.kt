// Stand-in for the host API: a scroll pane.
package com.intellij.ui.components

import javax.swing.JScrollPane

open class JBScrollPane : JScrollPane()
