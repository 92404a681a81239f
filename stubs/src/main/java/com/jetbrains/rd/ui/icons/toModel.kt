// Stand-in for the host API (rd UI): an icon as the protocol carries it.
package com.jetbrains.rd.ui.icons

import com.jetbrains.ide.model.uiautomation.IconModel
import javax.swing.Icon

fun Icon.toModel(): IconModel = IconModel(iconWidth, iconHeight)
