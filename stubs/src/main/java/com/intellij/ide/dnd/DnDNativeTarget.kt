// Stand-in for the host API: a drop target that accepts drags from outside the IDE.
package com.intellij.ide.dnd

import java.awt.datatransfer.Transferable

interface DnDNativeTarget : DnDTarget {
  /** What a native drag carries. */
  class EventInfo(val transferable: Transferable)
}
