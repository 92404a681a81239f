package com.intellij.ide.remote;

/** An action entry of a server notification, turned into the host's action by a reflective key. */
public interface NotificationActionSource {
}
