// Stand-in for the host API (bedsl): common control sizes.
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.BeControlSize
import com.jetbrains.ide.model.uiautomation.BeControlSizeDefault

object BeControlSizes {
  val defaultSize: BeControlSize = BeControlSizeDefault
}
