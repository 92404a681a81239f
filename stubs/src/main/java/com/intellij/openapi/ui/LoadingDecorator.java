// Stand-in for the host API: wraps a panel and shows a loading label over it while loading.
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class LoadingDecorator {
  private final JPanel component = new JPanel(new BorderLayout());
  private final JComponent content;
  private final JLabel loadingLabel = new JLabel("Loading...", SwingConstants.CENTER);
  private boolean loading;

  public LoadingDecorator(JComponent content, Disposable parent, int startDelayMs) {
    this.content = content;
    component.add(content, BorderLayout.CENTER);
  }

  public void setLoadingText(String text) {
    loadingLabel.setText(text);
  }

  public JComponent getComponent() {
    return component;
  }

  public void startLoading(boolean takeSnapshot) {
    loading = true;
    component.remove(content);
    component.add(loadingLabel, BorderLayout.CENTER);
    component.revalidate();
  }

  public void stopLoading() {
    loading = false;
    component.remove(loadingLabel);
    component.add(content, BorderLayout.CENTER);
    component.revalidate();
  }

  public boolean isLoading() {
    return loading;
  }
}
