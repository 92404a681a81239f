package com.app.plugin.license.ui;

import com.evvitra.plugin.core.dialogs.EventSource;
import java.awt.FlowLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** The logged-in view's status line: the account's login state. */
public class FilterStatusBar extends JPanel {
    public FilterStatusBar(char keyHigh, int keyMid, char keyLow, EventSource source) {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        add(new JLabel(source.getState().name()));
    }
}
