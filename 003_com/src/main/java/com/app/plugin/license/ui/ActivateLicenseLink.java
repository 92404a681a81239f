/*
 * A browser link that opens its URL through the parent class and then logs an ActivateNewLicense
 * event for the license dialog with ScopeTracker.
 */
package com.app.plugin.license.ui;

import com.a.a.a.usage.DialogId;
import com.a.a.a.usage.ScopeTracker;
import com.a.a.a.usage.ScreenType;

class ActivateLicenseLink extends BrowserLinkLabel {

    final PluginItemPanel panel;

    ActivateLicenseLink(char seedHigh, PluginItemPanel panel, String text, String url, int seedMid, char seedLow) {
        // The three seed parts are packed into one long before the XOR: seedHigh fills bits 48 to
        // 63, the low 32 bits of seedMid fill bits 16 to 47, and seedLow fills bits 0 to 15.
        super(text, ((long) seedHigh << 48 | (long) seedMid << 32 >>> 16 | (long) seedLow << 48 >>> 48) ^ 0x404ac69ccdc1L, url);
        this.panel = panel;
    }

    @Override
    protected void openBrowser(long seed) {
        super.openBrowser(seed ^ 0L);
        // Logging runs only after the browser call returns, so an exception from that call skips
        // the event.
        ScopeTracker.getInstance().logEvent(seed ^ 0xaf6fd9ec3aeL, DialogId.LicenseDialog, ScreenType.ActivateNewLicense);
    }
}
