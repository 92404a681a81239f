// Stand-in for the host API: a dialog with a centre panel and OK/Cancel buttons, shown in a Swing dialog where there is a screen.
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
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
import javax.swing.KeyStroke;
import javax.swing.border.Border;

public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;

  private final boolean canBeParent;
  private final JRootPane rootPane = new JRootPane();
  private final Map<Action, JButton> buttons = new HashMap<>();
  private final Disposable disposable = () -> { };
  private Action okAction;
  private Action cancelAction;
  private JComponent contentPanel;
  private boolean autoAdjustable = true;
  private boolean modal = true;
  private boolean resizable = true;
  private java.awt.Dimension size;
  private String title;
  private int exitCode = CANCEL_EXIT_CODE;
  private JDialog dialog;

  public enum IdeModalityType { IDE, PROJECT, MODELESS }

  protected DialogWrapper(boolean canBeParent) {
    this.canBeParent = canBeParent;
    createDefaultActions();
  }

  protected DialogWrapper(Project project, boolean canBeParent, IdeModalityType modalityType) {
    this(canBeParent);
  }

  /** Creates the OK and Cancel actions. */
  protected void createDefaultActions() {
    okAction = new AbstractAction("OK") {
      @Override
      public void actionPerformed(ActionEvent e) {
        doOKAction();
      }
    };
    cancelAction = new AbstractAction("Cancel") {
      @Override
      public void actionPerformed(ActionEvent e) {
        doCancelAction();
      }
    };
  }

  /** What the Escape key runs. */
  protected ActionListener createCancelAction() {
    return e -> doCancelAction(e);
  }

  public void setAutoAdjustable(boolean autoAdjustable) {
    this.autoAdjustable = autoAdjustable;
  }

  public JComponent getPreferredFocusedComponent() {
    return null;
  }

  public Disposable getDisposable() {
    return disposable;
  }

  public Window getWindow() {
    return dialog;
  }

  public JComponent getContentPanel() {
    return contentPanel;
  }

  public void setResizable(boolean resizable) {
    this.resizable = resizable;
  }

  public void setModal(boolean modal) {
    this.modal = modal;
  }

  /** Sizes the dialog to its content's preferred size. */
  public void pack() {
    size = null;
  }

  public void setSize(int width, int height) {
    size = new java.awt.Dimension(width, height);
  }

  /** The size set, or else the content's preferred size. */
  public java.awt.Dimension getSize() {
    return size != null ? size : getPreferredSize();
  }

  public java.awt.Dimension getPreferredSize() {
    return rootPane.getPreferredSize();
  }

  public Container getContentPane() {
    return rootPane.getContentPane();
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
    for (Action action : new Action[]{okAction, cancelAction}) {
      buttons.put(action, new JButton(action));
    }
    JPanel content = new JPanel(new BorderLayout());
    content.setBorder(createContentPaneBorder());
    JComponent center = createCenterPanel();
    if (center != null) {
      content.add(center, BorderLayout.CENTER);
    }
    JComponent south = createSouthPanel();
    if (south != null) {
      content.add(south, BorderLayout.SOUTH);
    }
    contentPanel = content;
    rootPane.setContentPane(content);
    rootPane.registerKeyboardAction(createCancelAction(), KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
      JComponent.WHEN_IN_FOCUSED_WINDOW);
  }

  protected JComponent createSouthPanel() {
    List<JButton> right = new ArrayList<>();
    for (Action action : new Action[]{okAction, cancelAction}) {
      right.add(buttons.get(action));
    }
    return createSouthPanel(new ArrayList<>(), right, false);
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
    dialog = new JDialog((java.awt.Frame) null, title, modal);
    dialog.setContentPane(rootPane.getContentPane());
    dialog.setResizable(resizable);
    dialog.pack();
    if (size != null) {
      dialog.setSize(size);
    }
    dialog.setVisible(true);
  }

  public boolean showAndGet() {
    show();
    return exitCode == OK_EXIT_CODE;
  }

  protected void doOKAction() {
    close(OK_EXIT_CODE);
  }

  public void doCancelAction(AWTEvent source) {
    doCancelAction();
  }

  public void doCancelAction() {
    close(CANCEL_EXIT_CODE);
  }

  public void close(int exitCode) {
    this.exitCode = exitCode;
    if (dialog != null) {
      dialog.dispose();
    }
    Disposer.dispose(disposable);
  }
}
