package com.intellij.ide.licensing;

/** A project session's licensing context; its members are reached by look-up alone. */
public interface Channel {
}
