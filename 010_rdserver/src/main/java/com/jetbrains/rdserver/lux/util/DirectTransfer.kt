package com.jetbrains.rdserver.lux.util

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import java.awt.Component
import javax.swing.JComponent

/** The client property that marks a component whose window is streamed to the client as it is drawn. */
const val DIRECT_TRANSFER_KEY: String = "lux.directTransfer"

/** Whether [component] lies in a component streamed to the client as it is drawn. */
fun isUnderDirectTransfer(component: Component): Boolean =
  generateSequence(component) { it.parent }.any { (it as? JComponent)?.getClientProperty(DIRECT_TRANSFER_KEY) == true }

/** The control that shows [component] on the client of [session] as it is (LUX), for as long as [lifetime] lasts. */
fun createDirectTransferComponent(
  lifetime: Lifetime,
  session: ClientAppSession,
  component: JComponent,
  dataContextProvider: JComponent? = null,
): BeControl = component.toBeModel(TrackOptions(session, BeConversionContext.LUX), lifetime)
