package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.openapi.actionSystem.ActionPlaces
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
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

  @Test
  fun `on the main toolbar, hovering the host label highlights the dropdown`() {
    val dropdown = HostLabelDropdown(action, ActionPlaces.MAIN_TOOLBAR, Presentation("host"))
    val label = labels(dropdown).first { it.text == "host" }
    label.addMouseListener(object : MouseAdapter() {})
    label.dispatchEvent(MouseEvent(label, MouseEvent.MOUSE_ENTERED, 0L, 0, 1, 1, 0, false))
    assertEquals(ActionButtonComponent.POPPED, dropdown.popState)
  }
}
