package com.intellij.ide.a.i.dispatch;

/** Status a session step reports. */
interface StepStatus {
}
