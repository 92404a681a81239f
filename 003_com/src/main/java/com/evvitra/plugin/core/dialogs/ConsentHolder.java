package com.evvitra.plugin.core.dialogs;

import com.intellij.ide.gdpr.Consent;
import javax.swing.JCheckBox;

/** The feedback consent the login panel asks for: a check box, whose choice is sent once the user has logged in. */
final class ConsentHolder extends JCheckBox {
    private Boolean sentChoice;

    ConsentHolder(Consent consent, long key) {
        super(consent.getName(), consent.isAccepted());
        setOpaque(false);
    }

    void send(char keyHigh, int keyMid, char keyLow) {
        sentChoice = isSelected();
    }
}
