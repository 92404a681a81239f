package com.app.ide.plugin;

/** A product or plug-in in the licence chooser: the same channel the licence texts and the settings dialog name. */
public interface Channel extends com.plugin.core.impl.Channel {
}
