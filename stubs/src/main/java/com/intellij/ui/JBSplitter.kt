// Stand-in for the host API: a panel split in two.
package com.intellij.ui

import javax.swing.JSplitPane

open class JBSplitter : JSplitPane()
