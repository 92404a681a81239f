package com.app.plugin.license.ui;

import com.intellij.ide.plugins.IdeaPluginDescriptor;

import java.util.List;

/** The chooser's owner: told whether reset is possible, the status text and the plug-ins the user chose. */
interface FilterListener {
    void setResetEnabled(boolean enabled, char keyHigh, int keyMiddle, char keyLow);

    void setStatusText(String text);

    /** The plug-ins the user checked and applied; the owner does nothing with them unless it says so. */
    default void pluginsChosen(List<IdeaPluginDescriptor> plugins) {
    }
}
