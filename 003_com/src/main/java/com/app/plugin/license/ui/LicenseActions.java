package com.app.plugin.license.ui;

import com.app.plugin.license.ui.subscription.Subscription;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.function.Consumer;

/** What the licence dialog asks of the account: its login state, its licences, and activating one. */
interface LicenseActions {

    Subscription login(long seed, Consumer consumer);

    Subscription loginWithCallback(Consumer consumer, long seed);

    List getLicenses(long seed);

    void trackLicenseClick(long seed, ActionEvent event);

    void activateLicense(char seedHigh, int seedMid, ActionEvent e, char seedLow);
}
