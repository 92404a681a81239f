package com.intellij.ide.dialogs;

import com.intellij.ide.a.i.dispatch.ConsentValue;

import javax.swing.JLabel;

/** The label beside a consent option's check box. */
public final class ConsentEntryComponent extends JLabel {
  private final ConsentValue value;

  public ConsentEntryComponent(long key, ConsentValue value) {
    this.value = value;
  }
}
