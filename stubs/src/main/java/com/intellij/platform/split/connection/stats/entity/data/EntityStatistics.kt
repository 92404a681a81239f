// Stand-in for the host API (split connection statistics): the traffic counted for one protocol entity.
package com.intellij.platform.split.connection.stats.entity.data

class EntityStatistics(val rdid: Long) {
  @Volatile var messages: Long = 0
  @Volatile var bytes: Long = 0
}
