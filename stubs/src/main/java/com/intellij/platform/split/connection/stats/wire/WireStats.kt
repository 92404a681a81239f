// Stand-in for the host API (split connection statistics): the wire's traffic counters, per protocol entity when so set.
package com.intellij.platform.split.connection.stats.wire

import com.intellij.platform.split.connection.stats.entity.data.EntityStatistics
import java.util.concurrent.ConcurrentHashMap

class WireStats(private val mode: WireStatsMode) {
  private val perEntity = ConcurrentHashMap<Long, EntityStatistics>()

  fun statisticsMode(): WireStatsMode = mode

  fun entityStatistics(rdid: Long): EntityStatistics = perEntity.getOrPut(rdid) { EntityStatistics(rdid) }
}
