package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ModalityState
import com.intellij.ui.awt.AnchoredPoint
import com.jetbrains.rd.ide.model.BeComponentAnchor
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rd.util.reactive.IViewableMap

/** The client's anchor for this platform anchor. */
internal fun AnchoredPoint.Anchor.toBeComponentAnchor(): BeComponentAnchor = when (this) {
  AnchoredPoint.Anchor.TOP_LEFT -> BeComponentAnchor.TOP_LEFT
  AnchoredPoint.Anchor.TOP -> BeComponentAnchor.TOP_CENTER
  AnchoredPoint.Anchor.TOP_RIGHT -> BeComponentAnchor.TOP_RIGHT
  AnchoredPoint.Anchor.LEFT -> BeComponentAnchor.CENTER_LEFT
  AnchoredPoint.Anchor.CENTER -> BeComponentAnchor.CENTER
  AnchoredPoint.Anchor.RIGHT -> BeComponentAnchor.CENTER_RIGHT
  AnchoredPoint.Anchor.BOTTOM_LEFT -> BeComponentAnchor.BOTTOM_LEFT
  AnchoredPoint.Anchor.BOTTOM -> BeComponentAnchor.BOTTOM_CENTER
  AnchoredPoint.Anchor.BOTTOM_RIGHT -> BeComponentAnchor.BOTTOM_RIGHT
}

/** Runs [action] on the UI thread in [modality] once [key] is removed from this map while [lifetime] lasts. */
internal fun <K : Any, V : Any> IViewableMap<K, V>.adviseRemoveItem(lifetime: Lifetime, key: K, modality: ModalityState, action: () -> Unit) {
  adviseAddRemove(lifetime) { addRemove, removedKey, _ ->
    if (addRemove == AddRemove.Remove && removedKey == key) ApplicationManager.getApplication().invokeLater(action, modality)
  }
}
