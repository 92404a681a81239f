package com.app.util.data;

/** A licence's descriptor, as a ticket store keeps it. */
public interface Descriptor {
}
