package com.app.plugin.license.ui;

import com.evvitra.plugin.core.dialogs.EventSource;

/** The account whose licences the licence list is read from. */
final class LicenseSource {
    final EventSource events;

    LicenseSource(EventSource events, long key) {
        this.events = events;
    }
}
