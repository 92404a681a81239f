package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import javax.swing.JLabel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class HostLabelDropdownTest {
  private val action = object : AnAction() {
    override fun actionPerformed(e: AnActionEvent) {}
  }

  private fun labels(dropdown: HostLabelDropdown) = dropdown.components.filterIsInstance<JLabel>()

  @Test
  fun `shows the host name and the status from the presentation, and follows their changes`() {
    val presentation = Presentation("host-1")
    presentation.putClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY, StatusLabelUpdate(StatusLabelUpdate.Kind.WARNING, "slow"))
    val dropdown = HostLabelDropdown(action, "toolbar", presentation)

    val status = labels(dropdown).filterIsInstance<StatusLabel>().single()
    assertTrue(status.isVisible)
    assertEquals("slow", status.text)
    assertTrue(labels(dropdown).any { it.text == "host-1" })

    presentation.text = "host-2"
    presentation.putClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY, StatusLabelUpdate(StatusLabelUpdate.Kind.NONE, null))
    assertTrue(labels(dropdown).any { it.text == "host-2" })
    assertFalse(status.isVisible)
  }

  @Test
  fun `hides and shows the host name`() {
    val dropdown = HostLabelDropdown(action, "toolbar", Presentation("host"))
    dropdown.updateShowState(false)
    assertFalse(labels(dropdown).any { it.text == "host" })
    dropdown.updateShowState(true)
    assertTrue(labels(dropdown).any { it.text == "host" })
  }
}
