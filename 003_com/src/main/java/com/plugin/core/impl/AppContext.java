package com.plugin.core.impl;

/** The licensed product's context as the licence settings dialog uses it. */
public interface AppContext extends com.app.plugin.license.AppContext {
    LicenseState getLicenseState();
}
