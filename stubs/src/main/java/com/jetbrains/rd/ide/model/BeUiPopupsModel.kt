// Stand-in for the IDE's protocol model: the balloons and popups a client shows for the backend, by id.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.util.reactive.ViewableMap

class BeUiPopupsModel {
  val beBalloons = ViewableMap<Int, BeBalloon>()
  val activePopups = ViewableMap<Int, BeAbstractPopup>()
}
