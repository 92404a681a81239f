package com.app.plugin.license.ui;

import com.app.ide.plugin.Channel;
import com.evvitra.plugin.core.dialogs.EventSource;
import com.intellij.openapi.Disposable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** The panel of one plug-in in the licence dialog's chooser; its activation link points back to it. */
class PluginItemPanel extends JPanel implements Disposable {
    final Channel channel;
    final AppHost host;
    final EventSource eventSource;
    final String theme;
    private final List<ItemChangeListener> listeners = new CopyOnWriteArrayList<>();

    PluginItemPanel() {
        this(null, null, null, null, 0L);
    }

    PluginItemPanel(Channel channel, AppHost host, EventSource eventSource, String theme, long key) {
        this.channel = channel;
        this.host = host;
        this.eventSource = eventSource;
        this.theme = theme;
    }

    /** Tells the listener when this panel's choice changes. */
    void addListener(char keyHigh, ItemChangeListener listener, int keyMiddle, char keyLow) {
        listeners.add(listener);
    }

    /** The component to focus in this panel: the panel itself. */
    JComponent getFocusComponent(long key) {
        return this;
    }

    @Override
    public void dispose() {
        listeners.clear();
    }
}
