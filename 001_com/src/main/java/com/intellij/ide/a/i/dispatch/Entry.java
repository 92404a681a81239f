package com.intellij.ide.a.i.dispatch;

/** Handler of the step a session pauses at. */
interface Entry extends com.intellij.ide.remote.Handler {
}
