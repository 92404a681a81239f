// Stand-in for the host API: a queue that runs its updates on the EDT once none has come for [mergingTimeSpan] ms; equal updates, and those another eats, merge into one.
package com.intellij.util.ui.update

import javax.swing.JComponent
import javax.swing.Timer

open class MergingUpdateQueue(
  val name: String,
  mergingTimeSpan: Int,
  @Volatile var isActive: Boolean,
  @Suppress("unused") private val modalityStateComponent: JComponent?,
) {
  private val pending = ArrayList<Update>()
  private val timer = Timer(mergingTimeSpan) { flush() }.apply { isRepeats = false }

  var mergingTimeSpan: Int = mergingTimeSpan
    set(value) {
      field = value
      timer.initialDelay = value
      timer.delay = value
    }

  fun queue(update: Update) {
    synchronized(pending) {
      if (pending.any { it == update || it.canEat(update) }) return@synchronized
      pending.removeAll { update.canEat(it) }
      pending.add(update)
    }
    if (isActive) timer.restart()
  }

  /** Runs the queued updates now (on the calling thread). */
  fun flush() {
    val updates = synchronized(pending) { pending.toList().also { pending.clear() } }
    updates.forEach { it.run() }
  }

  override fun toString(): String = "MergingUpdateQueue($name)"

  companion object {
    /** Runs the updates whatever modality is current. */
    @JvmField val ANY_COMPONENT: JComponent? = null
  }
}
