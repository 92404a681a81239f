/*
 * Reports every CWMHostNotifications.DisplayId value string, in declaration order, as a balloon id
 * for the usage statistics collector.
 */
package com.intellij.cwm.plugin.statistics

import com.intellij.cwm.plugin.ui.CWMHostNotifications
import com.intellij.internal.statistic.collectors.fus.ui.BalloonIdsHolder

class CwmHostBalloonIdsHolder: BalloonIdsHolder {
  override fun getBalloonIds(): MutableList<String> {
    val values = CWMHostNotifications.DisplayId.values()

    // Sized to the constant count, so adding never grows the list.
    val destination = ArrayList<String>(values.size)

    var index = 0
    val length = values.size

    while (index < length) {
      val displayId = values[index]
      // Adds the constant's string value, not its enum name.
      destination.add(displayId.value)
      ++index
    }

    return destination
  }
}
