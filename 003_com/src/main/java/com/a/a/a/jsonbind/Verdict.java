package com.a.a.a.jsonbind;

/** The outcome of a licence check; a valid one lets the product run. */
public enum Verdict {
  VALID(true), LICENSED(true), TRIAL(true), TRIAL_EXPIRED(false), UNLICENSED(false);

  private final boolean valid;

  Verdict(boolean valid) {
    this.valid = valid;
  }

  public boolean isValid() {
    return valid;
  }
}
