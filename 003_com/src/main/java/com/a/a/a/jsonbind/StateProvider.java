package com.a.a.a.jsonbind;

/** Told of a ticket request's state while it runs. */
public interface StateProvider {
}
