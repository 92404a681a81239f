package com.a.a.a.i.subscription;

/**
 * Undoes the registrations a flow made.
 */
@FunctionalInterface
public interface FlowHandle {
    void release();
}
