package com.jetbrains.rdserver.lux.util

import java.awt.Component
import javax.swing.JComponent

/** The client property that marks a component whose window is streamed to the client as it is drawn. */
const val DIRECT_TRANSFER_KEY: String = "lux.directTransfer"

/** Whether [component] lies in a component streamed to the client as it is drawn. */
fun isUnderDirectTransfer(component: Component): Boolean =
  generateSequence(component) { it.parent }.any { (it as? JComponent)?.getClientProperty(DIRECT_TRANSFER_KEY) == true }
