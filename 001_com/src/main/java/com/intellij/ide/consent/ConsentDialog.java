package com.intellij.ide.consent;

import com.intellij.ide.gdpr.Consent;
import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;
import javax.swing.JLabel;

/** Asks the user for a data-sharing consent. */
final class ConsentDialog extends DialogWrapper {
  private final Consent consent;

  ConsentDialog(String productName, Consent consent, long key) {
    super(true);
    this.consent = consent;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JLabel(consent.getText());
  }
}
