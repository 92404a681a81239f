package com.intellij.ide.a.i.a;

/** The trial dialog's continue action ({@code vV}'s twin of 003's {@code RunAction}): logs the dialog start, then runs the flow's completion. */
public class vT extends javax.swing.AbstractAction {
  final vV owner;

  public vT(vV owner, String name) {
    super(name);
    this.owner = owner;
  }

  @Override
  public void actionPerformed(java.awt.event.ActionEvent event) {
    ((com.a.a.a.usage.UsageEventLogger) owner.u).logStart(0x66014b1558L ^ 0x68245f5bc7b9L, null);
    owner.G.run();
  }
}
