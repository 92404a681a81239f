/*
 * Abstract base for license text providers, where subclasses supply the primary text, the message
 * and dialog builders, the license key and name, localization and key lookup. The class itself
 * adds a static string built once at class load and a formatText helper. formatText delegates
 * straight to localize, so its result depends entirely on the subclass.
 */
package com.app.plugin.license.ui;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class LicenseText {

    private static final String text;

    static {
        // each character is XOR-ed with the key and a mask that repeats every 7 positions
        char key = 66;
        char[] raw = "".toCharArray();
        // The loop writes each decoded character back into the same array, so result and raw are
        // one buffer and the String is built from the decoded values.
        char[] result = raw;
        int length = result.length;
        int i = 0;
        while (true) {
            int k = key ^ raw[i];
            int idx = i % 7;
            char mask;
            if (idx == 0) {
                mask = ';';
            } else if (idx == 1) {
                mask = 'w';
            } else if (idx == 2) {
                mask = ',';
            } else if (idx == 3) {
                mask = '<';
            } else if (idx == 4) {
                mask = 18;
            } else if (idx == 5) {
                mask = 30;
            } else {
                mask = 100;
            }
            char decoded = (char) (k ^ mask);
            raw[i] = decoded;
            i++;
            if (length <= i) {
                break;
            }
        }
        String val = new String(result).intern();
        text = val;
    }

    public abstract String getPrimaryText();

    /**
     * Subclasses decide the format; the message argument is declared non-null.
     */
    public abstract String buildMessage(@NotNull String message);

    public abstract String getLicenseKey();

    public abstract String getLicenseName();

    public abstract String localize(String s);

    public abstract String buildDialogText(@Nullable String title, @NotNull String subtitle, @Nullable long section, @Nullable String extra);

    public abstract String resolve(@NotNull String cacheKey);

    public String formatText(final String s) {
        return localize(s);
    }

    /**
     * The seed is not used, so every call returns the same static string.
     */
    public String getLicenseText(final long seed) {
        return text;
    }
}
