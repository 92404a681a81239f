// Stand-in for the IDE's protocol model (BeControl UI): a tree grid: its lines under a root that is not shown, and how it scrolls.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

class BeTreeGrid : BeControl() {
  class Configuration {
    val autoScroll = Property(BeScrollSettings.NONE)
  }

  val fakeRoot = BeTreeGridLine()
  val configuration = Configuration()
}
