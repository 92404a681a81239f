// Stand-in for the host API: a component drags are dropped on.
package com.intellij.ide.dnd

interface DnDTarget {
  /** Whether the drop is possible here; marks the event. */
  fun update(event: DnDEvent): Boolean
  fun drop(event: DnDEvent)
}
