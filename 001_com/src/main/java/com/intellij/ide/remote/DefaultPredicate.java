package com.intellij.ide.remote;

/** The rule the licence record matches when no owner id applies. */
public final class DefaultPredicate {
}
