package com.intellij.ide.remote;

/** Why a licence could not be activated; its subclasses say which kind of licence was refused. */
public class CodeWithMeException extends Exception {
  public CodeWithMeException() {
  }

  public CodeWithMeException(String message) {
    super(message);
  }
}
