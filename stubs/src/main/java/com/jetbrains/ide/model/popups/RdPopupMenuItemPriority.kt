// Stand-in for the IDE's protocol model: the place of an item in an intention menu's order.
package com.jetbrains.ide.model.popups

enum class RdPopupMenuItemPriority { TOP, HIGH, NORMAL, LOW, BOTTOM }
