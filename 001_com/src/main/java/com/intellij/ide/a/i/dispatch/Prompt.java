package com.intellij.ide.a.i.dispatch;

/** Handler of the step that asks the user on error. */
interface Prompt extends com.intellij.ide.remote.Handler {
}
