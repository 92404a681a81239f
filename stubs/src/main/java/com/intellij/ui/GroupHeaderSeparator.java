// Stand-in for the host API: the separator line above a group of list rows.
package com.intellij.ui;

import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JSeparator;

public class GroupHeaderSeparator extends JSeparator {
  private String caption;
  private boolean hideLine;
  private boolean captionCentered;

  public void setCaption(String caption) {
    this.caption = caption;
  }

  public void setHideLine(boolean hideLine) {
    this.hideLine = hideLine;
  }

  public void setCaptionCentered(boolean captionCentered) {
    this.captionCentered = captionCentered;
  }

  public GroupHeaderSeparator(Insets labelInsets) {
    setBorder(BorderFactory.createEmptyBorder(labelInsets.top, labelInsets.left, labelInsets.bottom, labelInsets.right));
  }
}
