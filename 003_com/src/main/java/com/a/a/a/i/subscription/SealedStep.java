package com.a.a.a.i.subscription;

/**
 * A step of the trial wizard; every step has a name.
 */
public sealed interface SealedStep permits AsyncStep {
    String getName();
}
