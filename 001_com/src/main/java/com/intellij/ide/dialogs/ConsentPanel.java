package com.intellij.ide.dialogs;

import com.intellij.openapi.Disposable;

/** The consent dialog's centre panel, for its session and the dialog that shows it; disposed with the dialog. */
final class ConsentPanel extends com.intellij.ide.core.dialogs.view.ConsentPanel implements Disposable {
  private final ClientContext session;
  private final ConsentView view;

  ConsentPanel(ClientContext session, long key, ConsentView view) {
    this.session = session;
    this.view = view;
  }

  @Override
  public void dispose() {
    removeAll();
  }
}
