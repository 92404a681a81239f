package com.intellij.ide.codewithme.ui;

import javax.swing.JPanel;

/** A card of a banner (icon, state, content and actions); built by reflective factories. */
final class CardPanel extends JPanel {
}
