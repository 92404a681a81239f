package com.intellij.platform.split.connection.controlCenterTab.property

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** A duration as the widget edits it: the typed number and its unit. */
data class DurationEntry(val value: String, val unit: DurationUnit) {
  fun toKotlinDurationOrNull(): Duration? = value.toLongOrNull()?.toDuration(unit)
}

/** A duration setting: its number as typed and its unit. */
class ConnectionConfigDurationProperty(val name: String?, private val default: DurationEntry) :
  ConnectionConfigProperty<DurationEntry>() {
  val value: IProperty<String> = Property(default.value)
  val unit: IProperty<DurationUnit> = Property(default.unit)

  private val entry: DurationEntry get() = DurationEntry(value.value, unit.value)

  override val isDefault: Boolean get() = entry == default

  override fun reset() {
    value.set(default.value)
    unit.set(default.unit)
  }

  override fun subscribeOnChange(lifetime: Lifetime, handler: (DurationEntry) -> Unit) {
    value.advise(lifetime) { handler(entry) }
    unit.advise(lifetime) { handler(entry) }
  }
}
