package com.intellij.ide.consent;

/** A listener of a pending feedback request, called by reflective keys. */
public interface Listener {
  /** Hears the request's result. */
  void resultReceived(Object result);
}
