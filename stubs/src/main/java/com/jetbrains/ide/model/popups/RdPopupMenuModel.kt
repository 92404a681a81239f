// Stand-in for the IDE's protocol model: a popup menu shown on the client; it runs, previews and expands items through the backend.
package com.jetbrains.ide.model.popups

import com.jetbrains.rd.framework.RdCall
import com.jetbrains.rd.util.reactive.Property

class RdPopupMenuModel(
  val toolbarItems: List<RdPopupMenuModelItem>,
  val windowContext: RdPopupWindowContext,
  val title: String?,
  val isSpeedSearchEnabled: Boolean,
  val closeOnExecute: Boolean,
) {
  val items = Property<RdPopupMenuModelItems?>(null)
  val executeItem = RdCall<Int, Boolean>()
  val previewItem = RdCall<Int, RdIntentionPreviewInfo?>()
  val expandSubmenu = Property<RdPopupExpandSubmenu?>(null)
  val isPrepared = Property(false)
}
