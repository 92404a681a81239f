package com.intellij.ide.remote;

/** Asks a credential whether it carries the licence marker. */
public final class Marker {
}
