// Stand-in for the host API (rd platform): the scheduler that runs actions on the UI (event dispatch) thread.
package com.jetbrains.rd.platform.protocol

import com.jetbrains.rd.util.reactive.IScheduler
import java.awt.EventQueue

object EdtScheduler : IScheduler {
  override fun queue(action: () -> Unit) = EventQueue.invokeLater(action)
}
