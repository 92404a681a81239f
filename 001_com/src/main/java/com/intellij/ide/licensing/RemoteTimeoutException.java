package com.intellij.ide.licensing;

import com.intellij.ide.remote.AccessException;

/** The licence server did not answer in time: a refused call, with its title and text. */
public class RemoteTimeoutException extends AccessException {
  public RemoteTimeoutException(long key, String title, String text) {
    super(title, text, key);
  }
}
