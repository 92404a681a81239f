// Stand-in for the host API: the statistics service's anonymised machine id, which this stand-in does not have.
package com.intellij.internal.statistic.eventLog.fus

object MachineIdManager {
  fun getAnonymizedMachineId(purpose: String): String? = null
}
