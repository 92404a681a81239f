// Stand-in for the host API (bedsl): vertical grids, and the border and size limits of a control.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeBorder
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeGrid
import java.awt.Dimension

fun verticalGrid(init: BeGrid.() -> Unit): BeGrid = BeGrid(BeGrid.Orientation.Vertical).apply(init)

fun <T : BeControl> T.withBorder(border: BeBorder): T = apply { this.border = border }

fun <T : BeControl> T.withPreferredSize(width: Int, height: Int): T = apply { preferredSize = Dimension(width, height) }

fun <T : BeControl> T.withMaxSize(width: Int, height: Int): T = apply { maximumSize = Dimension(width, height) }

fun <T : BeControl> T.withMinSize(width: Int, height: Int): T = apply { minimumSize = Dimension(width, height) }
