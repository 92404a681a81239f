package com.app.plugin.license.ui;

import com.app.ide.plugin.Channel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

/** The chooser's list: the host's root channel, its other channels, and any entry added. */
final class PluginListModel extends AbstractListModel<Channel> implements ItemChangeListener {
    private final List<Channel> channels = new ArrayList<>();

    PluginListModel(char keyHigh, int keyMiddle, AppHost host, char keyLow) {
        Channel root = host.getRootChannel();
        if (root != null) {
            channels.add(root);
        }
        for (Channel channel : host.getChannels()) {
            if (!channels.contains(channel)) {
                channels.add(channel);
            }
        }
    }

    void addChannel(char keyHigh, Channel channel, int keyMiddle, char keyLow) {
        channels.add(channel);
        fireIntervalAdded(this, channels.size() - 1, channels.size() - 1);
    }

    Channel getChannel(char keyHigh, int index, int keyMiddle, char keyLow) {
        return channels.get(index);
    }

    @Override
    public int getSize() {
        return channels.size();
    }

    @Override
    public Channel getElementAt(int index) {
        return channels.get(index);
    }

    @Override
    public void itemChanged(PluginItemPanel changed) {
        int index = channels.indexOf(changed.channel);
        if (index >= 0) {
            fireContentsChanged(this, index, index);
        }
    }
}
