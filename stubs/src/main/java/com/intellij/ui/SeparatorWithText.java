// Stand-in for the host API: a horizontal separator with a caption.
package com.intellij.ui;

import javax.swing.JComponent;

public class SeparatorWithText extends JComponent {
  private String caption;
  private boolean captionCentered;

  public void setCaption(String caption) {
    this.caption = caption;
    repaint();
  }

  public void setCaptionCentered(boolean captionCentered) {
    this.captionCentered = captionCentered;
  }
}
