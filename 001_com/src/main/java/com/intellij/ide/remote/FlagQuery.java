package com.intellij.ide.remote;

/** Asks a credential for its flags. */
public final class FlagQuery {
}
