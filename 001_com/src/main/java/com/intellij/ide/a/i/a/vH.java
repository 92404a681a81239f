package com.intellij.ide.a.i.a;

/** An action of the trial flow's ({@code vV}) dialog; what it does is reached by look-up. */
public class vH extends javax.swing.AbstractAction {
  public vH(vV owner, String name) {
    super(name);
  }

  @Override
  public void actionPerformed(java.awt.event.ActionEvent event) {}
}
