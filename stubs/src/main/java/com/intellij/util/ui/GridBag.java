// Stand-in for the host API: GridBagConstraints with defaults and a line-by-line builder.
package com.intellij.util.ui;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class GridBag extends GridBagConstraints {
  private int defaultAnchor = CENTER;
  private int defaultFill = NONE;
  private double defaultWeightX;

  public GridBag setDefaultAnchor(int anchor) {
    defaultAnchor = anchor;
    return this;
  }

  public GridBag setDefaultFill(int fill) {
    defaultFill = fill;
    return this;
  }

  public GridBag setDefaultWeightX(double weightX) {
    defaultWeightX = weightX;
    return this;
  }

  /** Moves to the first cell of the next line, with the defaults and no insets. */
  public GridBag nextLine() {
    gridx = -1;
    gridy++;
    gridwidth = 1;
    weighty = 0;
    anchor = defaultAnchor;
    fill = defaultFill;
    weightx = defaultWeightX;
    insets = new Insets(0, 0, 0, 0);
    return this;
  }

  /** Moves to the next cell of the line. */
  public GridBag next() {
    gridx++;
    gridwidth = 1;
    return this;
  }

  /** Makes the cell take the rest of the line. */
  public GridBag coverLine() {
    gridwidth = REMAINDER;
    return this;
  }

  public GridBag weighty(double weight) {
    weighty = weight;
    return this;
  }

  public GridBag insetTop(int top) {
    insets = new Insets(top, insets.left, insets.bottom, insets.right);
    return this;
  }

  public GridBag insetBottom(int bottom) {
    insets = new Insets(insets.top, insets.left, bottom, insets.right);
    return this;
  }
}
