package com.intellij.ide.a.i.dispatch;

/** One subscription tip: its label and its text. */
public final class SubscriptionItem {
  private final String label;
  private final String text;

  public SubscriptionItem(String label, String text) {
    this.label = label;
    this.text = text;
  }
}
