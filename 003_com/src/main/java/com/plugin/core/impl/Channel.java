package com.plugin.core.impl;

/** A licence channel as the licence settings dialog names it. */
public interface Channel extends com.vendor.plugin.core.Channel {
}
