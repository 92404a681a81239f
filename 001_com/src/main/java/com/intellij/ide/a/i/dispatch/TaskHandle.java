package com.intellij.ide.a.i.dispatch;

/** A named task a session runs. */
interface TaskHandle {
}
