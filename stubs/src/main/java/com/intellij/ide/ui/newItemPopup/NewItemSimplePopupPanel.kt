// Stand-in for the host API: the panel of a "new item" popup (a name field over a list) and what applying it runs.
package com.intellij.ide.ui.newItemPopup

import com.intellij.util.Consumer
import java.awt.event.InputEvent
import javax.swing.JPanel

open class NewItemSimplePopupPanel : JPanel() {
  var applyAction: Consumer<InputEvent?> = Consumer { }
}
