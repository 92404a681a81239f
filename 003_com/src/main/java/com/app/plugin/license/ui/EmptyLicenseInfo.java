/*
 * A FeedbackConfig in which every getter returns null, for places where there is no title,
 * subtitle, message, footer, token, login or contact information. Callers must treat each value as
 * absent.
 */
package com.app.plugin.license.ui;

import org.jetbrains.annotations.Nullable;

class EmptyLicenseInfo implements FeedbackConfig {

    @Override
    @Nullable
    public String getTitle() {
        return null;
    }

    @Override
    @Nullable
    public String getSubtitle() {
        return null;
    }

    @Override
    @Nullable
    public String getMessage() {
        return null;
    }

    @Override
    @Nullable
    public String getFooter() {
        return null;
    }

    @Override
    @Nullable
    public String getAuthToken() {
        return null;
    }

    @Override
    @Nullable
    public String getLogin() {
        return null;
    }

    @Override
    @Nullable
    public String getContactInfo() {
        return null;
    }
}
