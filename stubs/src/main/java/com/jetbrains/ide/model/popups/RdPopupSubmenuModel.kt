// Stand-in for the IDE's protocol model: a submenu of a popup menu; its items are run through [executeItem].
package com.jetbrains.ide.model.popups

import com.jetbrains.rd.framework.RdCall
import com.jetbrains.rd.util.reactive.Property

class RdPopupSubmenuModel(val title: String?, val isSpeedSearchEnabled: Boolean, val closeOnExecute: Boolean) {
  val items = Property<RdPopupMenuModelItems?>(null)
  val executeItem = RdCall<Int, Boolean>()
  val isPrepared = Property(false)
}
