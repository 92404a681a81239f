package com.app.ide.plugin;

/** A product or plug-in in the licence chooser: the same channel the licence texts name. */
public interface Channel extends com.vendor.plugin.core.Channel {
}
