package com.intellij.guard.flow.runtime;

/** The failure a guarded flow step raises; the verifier's steps catch and rethrow it. */
public class FlowGuardException extends RuntimeException {
  public FlowGuardException(String message) {
    super(message);
  }
}
