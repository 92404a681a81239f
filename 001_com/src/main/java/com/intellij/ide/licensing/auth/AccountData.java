package com.intellij.ide.licensing.auth;

/** The signed-in account's data (id and names), read by reflective keys. */
public interface AccountData {
}
