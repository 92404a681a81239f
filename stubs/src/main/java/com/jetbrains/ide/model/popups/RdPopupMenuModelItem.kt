// Stand-in for the IDE's protocol model: one item of a popup menu.
package com.jetbrains.ide.model.popups

import com.jetbrains.ide.model.uiautomation.IconModel
import com.jetbrains.ide.model.uiautomation.RdRichText

data class RdPopupMenuModelItem(
  val id: Int,
  val icon: IconModel?,
  val selectedIcon: IconModel?,
  val text: RdRichText,
  val shortcut: RdRichText?,
  val actionId: String?,
  val description: String?,
  val mnemonic: String?,
  val isSeparator: Boolean,
  val isEnabled: Boolean,
  val hasSubmenu: Boolean,
  val isSelected: Boolean,
  val children: List<RdPopupMenuModelItem>,
  val kind: RdPopupMenuItemKind,
  val priority: RdPopupMenuItemPriority?,
  val customProperties: RdCustomizableIntentionActionProperties?,
)
