package com.intellij.ide.a.i.dispatch;

/** Handler that marks the step a session stops at. */
interface Marker extends com.intellij.ide.remote.Handler {
}
