// Stand-in for the host API: the editor's notification strip; its statuses colour inline banners too.
package com.intellij.ui;

import javax.swing.JPanel;

public class EditorNotificationPanel extends JPanel {
  public enum Status { Info, Error }
}
