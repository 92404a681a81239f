// Stand-in for the host API: GridBagConstraints with defaults and a line-by-line builder.
package com.intellij.util.ui;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class GridBag extends GridBagConstraints {
  private int defaultAnchor = CENTER;
  private int defaultFill = NONE;
  private double defaultWeightX;
  private final java.util.Map<Integer, Double> columnWeightX = new java.util.HashMap<>();
  private double defaultWeightY;
  private int defaultPaddingX;
  private Insets defaultInsets = new Insets(0, 0, 0, 0);

  public GridBag setDefaultWeightX(int column, double weightX) {
    columnWeightX.put(column, weightX);
    return this;
  }

  public GridBag setDefaultWeightY(double weightY) {
    defaultWeightY = weightY;
    return this;
  }

  public GridBag setDefaultPaddingX(int padding) {
    defaultPaddingX = padding;
    return this;
  }

  public GridBag setDefaultInsets(Insets insets) {
    defaultInsets = insets;
    return this;
  }

  public GridBag coverLine(int cells) {
    gridwidth = cells;
    return this;
  }

  public GridBag insets(Insets cellInsets) {
    insets = (Insets) cellInsets.clone();
    return this;
  }

  public GridBag insets(int top, int left, int bottom, int right) {
    insets = new Insets(top, left, bottom, right);
    return this;
  }

  public GridBag fillCellNone() {
    fill = NONE;
    return this;
  }

  public GridBag weightx(double weight) {
    weightx = weight;
    return this;
  }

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
    weighty = defaultWeightY;
    anchor = defaultAnchor;
    fill = defaultFill;
    weightx = defaultWeightX;
    ipadx = defaultPaddingX;
    insets = (Insets) defaultInsets.clone();
    return this;
  }

  /** Moves to the next cell of the line. */
  public GridBag next() {
    gridx++;
    gridwidth = 1;
    weightx = columnWeightX.getOrDefault(gridx, defaultWeightX);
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
