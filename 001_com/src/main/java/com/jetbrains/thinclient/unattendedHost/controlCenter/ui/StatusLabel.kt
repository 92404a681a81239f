package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import javax.swing.JLabel
import org.jetbrains.annotations.Nls

/** The status part of the host label: a sign for the status kind with its text; hidden while there is no status. */
open class StatusLabel : JLabel() {
  init {
    isVisible = false
  }

  fun updateStatus(kind: StatusLabelUpdate.Kind, @Nls text: String?) {
    icon = when (kind) {
      StatusLabelUpdate.Kind.NONE -> null
      StatusLabelUpdate.Kind.INFO -> AllIcons.General.Information
      StatusLabelUpdate.Kind.WARNING -> AllIcons.General.Warning
      StatusLabelUpdate.Kind.ERROR -> AllIcons.General.BalloonError
    }
    this.text = text
    toolTipText = text
    isVisible = kind != StatusLabelUpdate.Kind.NONE
    revalidate()
    repaint()
  }
}
