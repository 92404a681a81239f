package com.intellij.ide.dialogs;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** Shows or hides the tips' description pane when the details link is clicked. */
final class PaneHyperlinkListener implements HyperlinkListener {
  private final SubscriptionTipsPanel panel;
  private final AtomicBoolean showDetails;
  private final JEditorPane descriptionPane;

  PaneHyperlinkListener(SubscriptionTipsPanel panel, AtomicBoolean showDetails, JEditorPane descriptionPane) {
    this.panel = panel;
    this.showDetails = showDetails;
    this.descriptionPane = descriptionPane;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
      boolean shown = !showDetails.get();
      showDetails.set(shown);
      descriptionPane.setVisible(shown);
      panel.revalidate();
    }
  }
}
