package com.intellij.ide.remote;

/** Shows the offer that follows a refused licence; members reached by reflective keys. */
public interface NotificationPresenter {
}
