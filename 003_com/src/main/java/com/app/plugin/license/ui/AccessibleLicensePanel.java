/*
 * A panel that keeps a list cell renderer and returns an accessibility context built on itself,
 * creating that context at most once and only while NotificationUtils reports a non-null guard
 * state.
 */
package com.app.plugin.license.ui;

import java.awt.LayoutManager;

import javax.accessibility.AccessibleContext;
import javax.swing.JPanel;

import com.intellij.ide.dialogs.NotificationUtils;
import com.intellij.ide.dialogs.PluginListCellRenderer;

class AccessibleLicensePanel extends JPanel {

    /**
     * Kept so code that holds the panel can reach the renderer it was built for; the panel itself
     * never reads it.
     */
    final PluginListCellRenderer renderer;

    AccessibleLicensePanel(PluginListCellRenderer renderer, LayoutManager layout) {
        super(layout);
        this.renderer = renderer;
    }

    @Override
    public AccessibleContext getAccessibleContext() {
        // the context is created lazily, and only while the guard array is set
        if (NotificationUtils.getGuardState() != null) {
            if (this.accessibleContext == null) {
                this.accessibleContext = new LicensePanelAccessibleContext(this);
            }
            return this.accessibleContext;
        }
        // With no guard state, any context set earlier is returned unchanged, and this is null if
        // none was ever created.
        return this.accessibleContext;
    }
}
