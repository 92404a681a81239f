package com.intellij.ide.dialogs;

import com.intellij.ide.a.i.dispatch.ClientHandle;

import javax.swing.JPanel;

/** The row of the share dialog that stands for the participant who asks. */
final class ParticipantPanel extends JPanel {
  private final ClientHandle owner;

  ParticipantPanel(long key, ClientHandle owner) {
    this.owner = owner;
  }
}
