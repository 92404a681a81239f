// Stand-in for the host API (split connection statistics): how the wire's traffic is counted.
package com.intellij.platform.split.connection.stats.wire

enum class WireStatsMode { Disabled, Total, PerEntity }
