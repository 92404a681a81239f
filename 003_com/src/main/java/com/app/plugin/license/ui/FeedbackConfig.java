package com.app.plugin.license.ui;

/**
 * Texts shown with a licence result; DEFAULT has none.
 */
public interface FeedbackConfig {
    FeedbackConfig DEFAULT = new EmptyLicenseInfo();

    String getTitle();

    String getSubtitle();

    String getMessage();

    String getFooter();

    String getAuthToken();

    String getLogin();

    /** Whom to ask for a licence; none if not given. */
    String getContactInfo();
}
