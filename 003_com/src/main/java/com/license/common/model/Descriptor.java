package com.license.common.model;

/** A licence's descriptor. */
public interface Descriptor {
}
