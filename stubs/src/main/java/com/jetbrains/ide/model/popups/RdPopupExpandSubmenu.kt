// Stand-in for the IDE's protocol model: the client's request to expand an item's submenu, answered by setting [submenu].
package com.jetbrains.ide.model.popups

import com.jetbrains.rd.util.reactive.Property

class RdPopupExpandSubmenu(val expandedItem: Int) {
  val submenu = Property<RdPopupSubmenuModel?>(null)
}
