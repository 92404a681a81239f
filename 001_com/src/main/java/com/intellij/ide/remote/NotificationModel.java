package com.intellij.ide.remote;

/** A notification read from the server's XML: group, texts and actions, read by reflective keys. */
public interface NotificationModel {
}
