package com.intellij.ide.codewithme.ui;

import javax.swing.JPanel;

/** A banner bound to its model and the consent key it is about; it builds its content panel on request. */
abstract class AbstractBannerPanel<T> extends JPanel {
  final T model;
  final String consentKey;

  AbstractBannerPanel(T model, String consentKey, long key) {
    this.model = model;
    this.consentKey = consentKey;
  }

  abstract JPanel createContentPanel(long key);
}
