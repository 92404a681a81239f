package com.intellij.platform.split.connection.controlCenterTab.state

import kotlin.time.DurationUnit

/** A duration setting as the widget's state keeps it. */
class ConnectionConfigDurationStateProperty(var value: Long, var unit: DurationUnit)
