@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.thinclient.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.GraphicsEnvironment
import sun.awt.DisplayChangedListener
import sun.java2d.SunGraphicsEnvironment

/** Calls [listener] whenever the display configuration changes, for as long as this lifetime lasts (never when headless). */
fun Lifetime.addDisplayChangeListener(listener: () -> Unit) {
  val environment = GraphicsEnvironment.getLocalGraphicsEnvironment() as? SunGraphicsEnvironment ?: return
  val displayListener = object : DisplayChangedListener {
    override fun displayChanged() = listener()
    override fun paletteChanged() {}
  }
  if (onTerminationIfAlive { environment.removeDisplayChangedListener(displayListener) }) {
    environment.addDisplayChangedListener(displayListener)
  }
}
