package com.intellij.ide.dialogs;

import javax.swing.JLabel;

/** The "show more" label of the subscription tips; built by a reflective factory. */
class ExpandLabel extends JLabel {
}
