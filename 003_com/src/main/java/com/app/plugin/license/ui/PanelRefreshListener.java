package com.app.plugin.license.ui;

/** Repaints the chooser when a plug-in panel's choice changes. */
final class PanelRefreshListener implements ItemChangeListener {
    private final PluginChooserPanel panel;

    PanelRefreshListener(PluginChooserPanel panel) {
        this.panel = panel;
    }

    @Override
    public void itemChanged(PluginItemPanel changed) {
        panel.revalidate();
        panel.repaint();
    }
}
