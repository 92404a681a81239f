package com.app.plugin.license.ui;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;

/** A label that looks like a link and calls {@link #openBrowser(long)} when clicked. */
public abstract class AbstractLinkLabel extends JLabel {

    protected AbstractLinkLabel(String text, long seed, Icon icon) {
        super(text, icon, LEADING);
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                openBrowser(seed);
            }
        });
    }

    protected abstract void openBrowser(long seed);
}
