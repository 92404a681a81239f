// Stand-in for the host API: a popup: its content, listeners and settings, shown at an owner and cancelled or disposed.
package com.intellij.ui.popup;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.ui.popup.JBPopupListener;
import com.intellij.openapi.ui.popup.LightweightWindowEvent;
import com.intellij.openapi.ui.popup.PopupShowOptionsBuilder;
import com.intellij.openapi.wm.WindowManager;
import com.intellij.ui.CaptionPanel;
import com.intellij.ui.ComponentUtil;
import com.intellij.ui.awt.RelativePoint;

import org.jetbrains.annotations.NotNull;

import javax.swing.*;
import java.awt.*;
import java.awt.event.InputEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AbstractPopup implements JBPopup, Disposable {
  private final List<JBPopupListener> listeners = new CopyOnWriteArrayList<>();
  private final JPanel content = new JPanel(new BorderLayout());
  private Project project;
  private Component owner;
  private boolean visible;
  private boolean disposed;
  private boolean ok;
  private boolean modalContext;
  private boolean requestFocus = true;
  private boolean speedSearchAlwaysShown;
  private String adText;
  private String caption;
  private String speedSearchEmptyText;
  private Runnable finalRunnable;
  private Dimension minimumSize;
  private Dimension size;

  public void addListener(JBPopupListener listener) { listeners.add(listener); }
  public void removeListener(JBPopupListener listener) { listeners.remove(listener); }
  public void setAdText(String s, int alignment) { adText = s; }
  public CaptionPanel getTitle() { return new CaptionPanel(); }
  public void setCaption(String title) { caption = title; }
  public boolean isModalContext() { return modalContext; }
  public void setFinalRunnable(Runnable finalRunnable) { this.finalRunnable = finalRunnable; }
  public void setRequestFocus(boolean requestFocus) { this.requestFocus = requestFocus; }
  public void setMinimumSize(Dimension size) { minimumSize = size; }
  public void setSpeedSearchAlwaysShown() { speedSearchAlwaysShown = true; }
  public void setSpeedSearchEmptyText(String text) { speedSearchEmptyText = text; }
  public boolean isVisible() { return visible; }
  public boolean isPersistent() { return false; }
  public boolean isFocused() { return content.isFocusOwner(); }
  public boolean isNativePopup() { return false; }
  public void setOk(boolean ok) { this.ok = ok; }
  public JComponent getContent() { return content; }
  public JComponent getComponent() { return content; }
  public Project getProject() { return project; }

  public void showInCenterOf(Component component) { show(component); }
  public void showUnderneathOf(Component component) { show(component); }
  public void showUnderneathOf(Component component, boolean useAlignment) { show(component); }
  public void show(RelativePoint point) { show(point.getComponent()); }
  public void showInBestPositionFor(DataContext dataContext) { show(dataContext.getData(PlatformCoreDataKeys.CONTEXT_COMPONENT)); }
  public void showInBestPositionFor(Editor editor) { show(editor.getContentComponent()); }
  public void showInScreenCoordinates(Component owner, Point point) { show(owner); }
  public void showInFocusCenter() { show(WindowManager.getInstance().getFocusedComponent(project)); }
  public void showCenteredInCurrentWindow(Project project) { this.project = project; show(getCurrentWindow(project)); }
  protected void showImpl(PopupShowOptionsBuilder showOptions) { show(showOptions.build().getOwner()); }

  /** Shows the popup at [owner], telling its listeners first. */
  public void show(@NotNull Component owner) {
    if (!canShow()) return;
    this.owner = owner;
    beforeShow();
    for (JBPopupListener listener : listeners) listener.beforeShown(new LightweightWindowEvent(this));
    visible = true;
  }

  protected void beforeShow() {}

  public boolean canShow() { return !visible && !disposed; }

  public void setSize(Dimension size) { this.size = size; }
  public Dimension getSize() { return size; }
  public void pack(boolean width, boolean height) { size = content.getPreferredSize(); }
  public Point getBestPositionFor(DataContext dataContext) { return JBPopupFactory.getInstance().guessBestPopupLocation(dataContext).getOriginalPoint(); }
  public void moveToFitScreen() {}

  public void cancel() { cancel(null); }

  /** Hides the popup, tells its listeners whether it closed with OK, and runs its final runnable. */
  public void cancel(InputEvent e) {
    if (!visible) return;
    visible = false;
    for (JBPopupListener listener : listeners) listener.onClosed(new LightweightWindowEvent(this, ok));
    if (finalRunnable != null) finalRunnable.run();
  }

  @Override
  public void dispose() {
    if (disposed) return;
    cancel();
    disposed = true;
  }

  public boolean isDisposed() { return disposed; }

  /** The window of the component focused in [project]. */
  public static Window getCurrentWindow(Project project) {
    return ComponentUtil.getWindow(WindowManager.getInstance().getFocusedComponent(project));
  }
}
