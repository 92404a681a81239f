package com.app.plugin.license.ui;

import com.app.ide.plugin.Channel;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/** Shows a channel in the chooser's list by its name. */
final class PluginListCellRenderer implements ListCellRenderer<Channel> {
    private final AppHost host;
    private final DefaultListCellRenderer delegate = new DefaultListCellRenderer();

    PluginListCellRenderer(long key, AppHost host) {
        this.host = host;
    }

    Component getRendererComponent(long key, JList<?> list, Channel channel, int index, boolean selected,
            boolean focused) {
        String text = channel == null ? "" : channel == LicenseGuard.license ? channel.getName()
                : host.getChannelText(channel);
        return delegate.getListCellRendererComponent(list, text, index, selected, focused);
    }

    @Override
    public Component getListCellRendererComponent(JList<? extends Channel> list, Channel value, int index,
            boolean selected, boolean focused) {
        return getRendererComponent(0L, list, value, index, selected, focused);
    }
}
