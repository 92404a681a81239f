package com.app.plugin.license.ui;

import java.awt.Component;
import java.awt.Container;
import java.util.Locale;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.accessibility.AccessibleState;
import javax.accessibility.AccessibleStateSet;

/** The accessible context of an {@link AccessibleLicensePanel}: a panel whose children are its accessible components. */
final class LicensePanelAccessibleContext extends AccessibleContext {
    private final AccessibleLicensePanel panel;

    LicensePanelAccessibleContext(AccessibleLicensePanel panel) {
        this.panel = panel;
    }

    @Override
    public AccessibleRole getAccessibleRole() {
        return AccessibleRole.PANEL;
    }

    @Override
    public AccessibleStateSet getAccessibleStateSet() {
        AccessibleStateSet states = new AccessibleStateSet();
        if (panel.isEnabled()) states.add(AccessibleState.ENABLED);
        if (panel.isVisible()) states.add(AccessibleState.VISIBLE);
        if (panel.isShowing()) states.add(AccessibleState.SHOWING);
        return states;
    }

    @Override
    public Accessible getAccessibleParent() {
        Accessible parent = super.getAccessibleParent();
        return parent != null ? parent : panel.getParent() instanceof Accessible ? (Accessible) panel.getParent() : null;
    }

    @Override
    public int getAccessibleIndexInParent() {
        Container parent = panel.getParent();
        if (parent == null) return -1;
        int index = 0;
        for (Component child : parent.getComponents()) {
            if (child == panel) return index;
            if (child instanceof Accessible) index++;
        }
        return -1;
    }

    @Override
    public int getAccessibleChildrenCount() {
        int count = 0;
        for (Component child : panel.getComponents()) {
            if (child instanceof Accessible) count++;
        }
        return count;
    }

    @Override
    public Accessible getAccessibleChild(int i) {
        for (Component child : panel.getComponents()) {
            if (child instanceof Accessible && i-- == 0) return (Accessible) child;
        }
        return null;
    }

    @Override
    public Locale getLocale() {
        return panel.getLocale();
    }
}
