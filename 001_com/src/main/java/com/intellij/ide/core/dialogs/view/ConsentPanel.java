package com.intellij.ide.core.dialogs.view;

import javax.swing.JPanel;

/** The consent panel a dialog shows; built and wired by reflective keys. */
public class ConsentPanel extends JPanel {
}
