package com.intellij.ide.remote;

/** The group of a server notification (the kind named in its XML); its type is read by a reflective key. */
public interface NotificationGroupHolder {
}
