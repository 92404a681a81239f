// Stand-in for the IDE's protocol model: the component shown above a page.
package com.jetbrains.codeWithMe.model

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.reactive.Property

class TopComponentModel {
  val topComponentControllerModel = Property<TopComponentControllerModel?>(null)
  val topComponent = Property<BeControl?>(null)
}
