package com.intellij.ide.licensing;

/** Checks one licence entry (a local project, an editor handler or a bundled plug-in) against the record; false where it can't be verified. */
@FunctionalInterface
public interface Validator {
  boolean validate(Object entry);
}
