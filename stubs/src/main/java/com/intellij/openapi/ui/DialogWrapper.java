// Stand-in for the host API: a dialog with a centre panel and OK/Cancel buttons, shown in a Swing dialog where there is a screen.
package com.intellij.openapi.ui;

import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.Border;

public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;

  private final boolean canBeParent;
  private final JRootPane rootPane = new JRootPane();
  private final Map<Action, JButton> buttons = new HashMap<>();
  private final Action okAction = new AbstractAction("OK") {
    @Override
    public void actionPerformed(ActionEvent e) {
      doOKAction();
    }
  };
  private final Action cancelAction = new AbstractAction("Cancel") {
    @Override
    public void actionPerformed(ActionEvent e) {
      doCancelAction();
    }
  };
  private String title;
  private int exitCode = CANCEL_EXIT_CODE;
  private JDialog dialog;

  protected DialogWrapper(boolean canBeParent) {
    this.canBeParent = canBeParent;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }

  public Action getOKAction() {
    return okAction;
  }

  public Action getCancelAction() {
    return cancelAction;
  }

  public void setOKButtonText(String text) {
    okAction.putValue(Action.NAME, text);
  }

  public JButton getButton(Action action) {
    return buttons.get(action);
  }

  public JRootPane getRootPane() {
    return rootPane;
  }

  public int getExitCode() {
    return exitCode;
  }

  /** Builds the content: the centre panel and the button row. */
  protected void init() {
    List<JButton> right = new ArrayList<>();
    for (Action action : new Action[]{okAction, cancelAction}) {
      JButton button = new JButton(action);
      buttons.put(action, button);
      right.add(button);
    }
    JPanel content = new JPanel(new BorderLayout());
    content.setBorder(createContentPaneBorder());
    JComponent center = createCenterPanel();
    if (center != null) {
      content.add(center, BorderLayout.CENTER);
    }
    content.add(createSouthPanel(new ArrayList<>(), right, false), BorderLayout.SOUTH);
    rootPane.setContentPane(content);
  }

  protected abstract JComponent createCenterPanel();

  protected Border createContentPaneBorder() {
    return createDefaultBorder();
  }

  protected Border createDefaultBorder() {
    return BorderFactory.createEmptyBorder(8, 12, 8, 12);
  }

  protected JPanel createSouthPanel(List<? extends JButton> leftSideButtons, List<? extends JButton> rightSideButtons,
                                    boolean hasHelpAvailable) {
    JPanel panel = new JPanel(new BorderLayout());
    Box left = Box.createHorizontalBox();
    leftSideButtons.forEach(left::add);
    Box right = Box.createHorizontalBox();
    rightSideButtons.forEach(right::add);
    panel.add(left, BorderLayout.WEST);
    panel.add(right, BorderLayout.EAST);
    return panel;
  }

  /** Shows the dialog modally where there is a screen; returns once it is closed. */
  public void show() {
    if (GraphicsEnvironment.isHeadless()) {
      return;
    }
    dialog = new JDialog((java.awt.Frame) null, title, true);
    dialog.setContentPane(rootPane.getContentPane());
    dialog.pack();
    dialog.setVisible(true);
  }

  public boolean showAndGet() {
    show();
    return exitCode == OK_EXIT_CODE;
  }

  protected void doOKAction() {
    close(OK_EXIT_CODE);
  }

  public void doCancelAction() {
    close(CANCEL_EXIT_CODE);
  }

  public void close(int exitCode) {
    this.exitCode = exitCode;
    if (dialog != null) {
      dialog.dispose();
    }
  }
}
