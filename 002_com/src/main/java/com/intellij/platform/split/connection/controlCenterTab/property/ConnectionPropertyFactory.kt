package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlin.time.Duration
import kotlin.time.DurationUnit

object ConnectionPropertyFactory {
  /** A duration setting named [name], starting empty in [unit]; [onChange] gets each entry. */
  fun createDurationProperty(lifetime: Lifetime, name: String, unit: DurationUnit, onChange: (DurationEntry) -> Unit) =
    ConnectionConfigDurationProperty(name, DurationEntry("", unit)).apply { subscribeOnChange(lifetime, onChange) }

  /** A duration setting whose default is [default], in milliseconds; [onChange] gets each entry. */
  fun createDurationProperty(lifetime: Lifetime, default: Duration, onChange: (DurationEntry) -> Unit) =
    ConnectionConfigDurationProperty(null, DurationEntry(default.inWholeMilliseconds.toString(), DurationUnit.MILLISECONDS))
      .apply { subscribeOnChange(lifetime, onChange) }
}
