package com.jetbrains.security.crypto.lib.core.encoding;

/** The optional parameters of an algorithm identifier. */
public abstract class Key2 extends Handler {
}
