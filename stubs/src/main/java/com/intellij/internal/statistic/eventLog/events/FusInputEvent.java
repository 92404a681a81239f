// Stand-in for the host API: the input event (place and modifiers) a usage-statistics event was caused by.
package com.intellij.internal.statistic.eventLog.events;

public class FusInputEvent {
}
