package com.intellij.ide.licensing.remote;

/** An object of the licence server's protocol whose members are reached by reflective keys. */
public interface RemoteObject {
}
