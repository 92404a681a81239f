package com.app.plugin.license.ui;

import javax.swing.JPanel;

/** The panel of one plug-in in the licence dialog's chooser; its activation link points back to it. */
class PluginItemPanel extends JPanel {
}
