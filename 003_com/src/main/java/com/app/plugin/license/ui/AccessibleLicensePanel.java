package com.app.plugin.license.ui;

import java.awt.LayoutManager;

import javax.accessibility.AccessibleContext;
import javax.swing.JPanel;

class AccessibleLicensePanel extends JPanel {

    final PluginListCellRenderer renderer;

    AccessibleLicensePanel(PluginListCellRenderer renderer, LayoutManager layout) {
        super(layout);
        this.renderer = renderer;
    }

    @Override
    public AccessibleContext getAccessibleContext() {
        // the context is created lazily, and only while a session tag is present
        if (Environment.getSessionTag() != null) {
            if (this.accessibleContext == null) {
                this.accessibleContext = new LicensePanelAccessibleContext(this);
            }
            return this.accessibleContext;
        }
        return this.accessibleContext;
    }
}
