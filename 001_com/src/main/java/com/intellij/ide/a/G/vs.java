package com.intellij.ide.a.G;

/** The handler {@link au} opens over its licensing connection. */
final class vs extends com.intellij.ide.a.j {
    vs(au owner, com.intellij.ide.dialogs.X connection) {}
}
