// Stand-in for the host API: the caption bar of a popup.
package com.intellij.ui

import javax.swing.JPanel

open class CaptionPanel : JPanel()
