package com.plugin.api.model;

/** A licensed product's descriptor as the licence settings dialog names it. */
public interface Descriptor extends com.vendor.common.model.Descriptor {
}
