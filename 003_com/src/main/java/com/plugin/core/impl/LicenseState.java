package com.plugin.core.impl;

/** The licence servers' state as the licence settings dialog uses it: the page of a channel. */
public interface LicenseState extends com.app.core.license.LicenseState {
    /** The address of the channel's licence page; {@code current} tells whether it is the channel in use. */
    String buildUrl(Channel channel, boolean current);
}
