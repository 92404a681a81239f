package com.intellij.ide.remote;

/** Asks a credential for its encoded payload. */
public final class PayloadQuery {
}
