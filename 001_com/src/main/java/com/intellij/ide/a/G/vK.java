package com.intellij.ide.a.G;

/** The handler {@link au} installs at start; its members are reached by look-up alone. */
final class vK {}
