package com.intellij.ide.licensing.account;

/** The account a licence session belongs to; members reached by reflective keys. */
public interface AccountInfo {
}
