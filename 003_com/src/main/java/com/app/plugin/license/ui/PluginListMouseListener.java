package com.app.plugin.license.ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.JList;

/** Without the host's list: shows the hovered channel's name as the list's tool tip. */
final class PluginListMouseListener extends MouseMotionAdapter {
    private final PluginChooserPanel panel;
    private final JList<?> list;
    private final PluginListModel model;

    PluginListMouseListener(PluginChooserPanel panel, JList<?> list, PluginListModel model) {
        this.panel = panel;
        this.list = list;
        this.model = model;
    }

    @Override
    public void mouseMoved(MouseEvent event) {
        int index = list.locationToIndex(event.getPoint());
        Object value = index >= 0 && index < model.getSize() ? model.getElementAt(index) : null;
        list.setToolTipText(value == null ? null : value.toString());
    }
}
