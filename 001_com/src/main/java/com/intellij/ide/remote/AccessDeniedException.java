package com.intellij.ide.remote;

/** A licence refused because its owner may not use it. */
public class AccessDeniedException extends CodeWithMeException {
}
