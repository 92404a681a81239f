package com.a.a.a.i.subscription;

/**
 * Base of the small state values kept by the subscription models.
 */
public abstract class StateBase {
}
