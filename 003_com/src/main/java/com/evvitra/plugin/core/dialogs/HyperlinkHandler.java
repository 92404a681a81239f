package com.evvitra.plugin.core.dialogs;

import com.intellij.ide.BrowserUtil;
import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** Opens the links of the manual login text in the browser. */
final class HyperlinkHandler implements HyperlinkListener {
    private final LoginPanel panel;
    private final JEditorPane pane;

    HyperlinkHandler(LoginPanel panel, JEditorPane pane) {
        this.panel = panel;
        this.pane = pane;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent event) {
        if (event.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
            BrowserUtil.browse(event.getURL() != null ? event.getURL().toExternalForm() : event.getDescription());
        }
    }
}
