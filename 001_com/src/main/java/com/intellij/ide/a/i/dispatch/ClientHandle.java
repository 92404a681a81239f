package com.intellij.ide.a.i.dispatch;

/** The participant a dialog or picker acts for; its members are reached by reflective keys. */
public interface ClientHandle {
}
