package com.app.plugin.license.ui;

/** Told when a plug-in panel's choice changes. */
@FunctionalInterface
interface ItemChangeListener {
    void itemChanged(PluginItemPanel changed);
}
