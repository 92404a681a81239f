/*
 * A link label that shows the external-link arrow icon after its text and opens a stored URL in
 * the default browser when activated. A static initializer builds a prefix string once per class
 * load, and only toString uses it, placing it ahead of the URL. Subclasses override openBrowser to
 * add work around the browse call and pass the seed through.
 */
package com.app.plugin.license.ui;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.util.NlsContexts;

import javax.swing.SwingConstants;

public class BrowserLinkLabel extends AbstractLinkLabel {

    private static final String prefix;
    private final String url;

    static {
        // each character is XOR-ed with the key and a mask that repeats every 7 positions
        char key = ']';
        char[] raw = "".toCharArray();
        char[] result = raw;
        int length = result.length;
        int i = 0;
        while (true) {
            int k = key ^ raw[i];
            // The mask index is i % 7, so positions 0, 7 and 14, for example, all use the same
            // mask.
            int idx = i % 7;
            char mask;
            if (idx == 0) {
                mask = '5';
            } else if (idx == 1) {
                mask = ':';
            } else if (idx == 2) {
                mask = 'S';
            } else if (idx == 3) {
                mask = 6;
            } else if (idx == 4) {
                mask = 'L';
            } else if (idx == 5) {
                mask = '\'';
            } else {
                mask = 8;
            }
            char decoded = (char) (k ^ mask);
            raw[i] = decoded;
            i++;
            if (length <= i) {
                break;
            }
        }
        // Interning makes the prefix share the JVM's pooled instance of any equal string.
        String val = new String(result).intern();
        prefix = val;
    }

    public BrowserLinkLabel(@NlsContexts.LinkLabel String text, long seed, String url) {
        super(text, seed ^ 0x590896401c76L, AllIcons.Ide.External_link_arrow);
        // The text sits to the left of the icon with no gap, so the arrow follows the link text
        // directly.
        setHorizontalTextPosition(SwingConstants.LEFT);
        setIconTextGap(0);
        this.url = url;
    }

    @Override
    protected void openBrowser(long seed) {
        // The seed argument is ignored; only the URL given to the constructor is opened.
        BrowserUtil.browse(this.url);
    }

    @Override
    public String toString() {
        return prefix + this.url;
    }
}
