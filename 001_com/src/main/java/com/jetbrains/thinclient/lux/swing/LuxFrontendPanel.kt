package com.jetbrains.thinclient.lux.swing

import javax.swing.JPanel

/**
 * The Swing panel in which the frontend shows a panel that the host lays out (a Lux panel)
 */
open class LuxFrontendPanel : JPanel()
