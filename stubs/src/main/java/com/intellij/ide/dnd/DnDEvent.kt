// Stand-in for the host API: a drag in progress: its action, what it carries and where it is.
package com.intellij.ide.dnd

import java.awt.Point

class DnDEvent(val action: DnDAction?, val attachedObject: Any?, val point: Point?) {
  var isDropPossible: Boolean = false
}
