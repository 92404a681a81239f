package com.intellij.shared.base;

/** Base of the licence records; its subclasses hold their fields and reach them by look-up. */
public abstract class BaseObject {
}
