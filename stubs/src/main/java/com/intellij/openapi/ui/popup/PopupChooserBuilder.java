// Stand-in for the host API: builds a popup choosing among the items of a list, table or tree; it keeps what it is given.
package com.intellij.openapi.ui.popup;

import com.intellij.openapi.ui.GenericListComponentUpdater;
import com.intellij.openapi.util.Computable;
import com.intellij.ui.ActiveComponent;
import com.intellij.ui.JBSplitter;
import com.intellij.ui.popup.AbstractPopup;
import com.intellij.util.Consumer;
import com.intellij.util.Function;
import com.intellij.util.Processor;

import javax.swing.*;
import java.awt.*;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class PopupChooserBuilder<T> implements IPopupChooserBuilder<T> {
  private final JComponent chooserComponent;
  private final List<JBPopupListener> listeners = new ArrayList<>();
  private final List<KeyStroke> additionalChooseKeystrokes = new ArrayList<>();
  private String title;
  private String adText;
  private String accessibleName;
  private Consumer<? super T> itemChosenCallback;
  private Consumer<? super Set<T>> itemsChosenCallback;
  private Consumer<? super T> itemSelectedCallback;
  private Runnable itemChosenRunnable;
  private Function<? super T, String> itemsNamer;
  private boolean autoselectOnMouseMove = true;
  private boolean autoPackHeightOnFiltering = true;
  private int visibleRowCount = 15;
  private JComponent preferableFocusComponent;

  public PopupChooserBuilder(JTable table) { chooserComponent = table; preferableFocusComponent = table; }
  public PopupChooserBuilder(JList<T> list) { chooserComponent = list; preferableFocusComponent = list; }
  public PopupChooserBuilder(JTree tree) { chooserComponent = tree; preferableFocusComponent = tree; }

  public PopupChooserBuilder<T> setTitle(String title) { this.title = title; return this; }
  public IPopupChooserBuilder<T> setItemChosenCallback(Consumer<? super T> callback) { itemChosenCallback = callback; return this; }
  public IPopupChooserBuilder<T> setItemsChosenCallback(Consumer<? super Set<T>> callback) { itemsChosenCallback = callback; return this; }
  public PopupChooserBuilder<T> setItemChosenCallback(Runnable runnable) { itemChosenRunnable = runnable; return this; }
  public PopupChooserBuilder<T> setSouthComponent(JComponent cmp) { return this; }
  public PopupChooserBuilder<T> setCouldPin(Processor<? super JBPopup> callback) { return this; }
  public PopupChooserBuilder<T> setRequestFocus(boolean requestFocus) { return this; }
  public PopupChooserBuilder<T> setResizable(boolean forceResizable) { return this; }
  public PopupChooserBuilder<T> setMovable(boolean forceMovable) { return this; }
  public PopupChooserBuilder<T> setDimensionServiceKey(String key) { return this; }
  public PopupChooserBuilder<T> setUseDimensionServiceForXYLocation(boolean use) { return this; }
  public PopupChooserBuilder<T> setCommandButton(ActiveComponent commandButton) { return this; }
  public PopupChooserBuilder<T> setModalContext(boolean modalContext) { return this; }
  public PopupChooserBuilder<T> setMinSize(Dimension dimension) { return this; }
  public PopupChooserBuilder<T> registerKeyboardAction(KeyStroke keyStroke, ActionListener actionListener) { return this; }
  public PopupChooserBuilder<T> setCancelKeyEnabled(boolean enabled) { return this; }
  public PopupChooserBuilder<T> setCancelCallback(Computable<Boolean> callback) { return this; }
  public PopupChooserBuilder<T> setCancelOnClickOutside(boolean cancelOnClickOutside) { return this; }
  public PopupChooserBuilder<T> setSettingButton(Component button) { return this; }
  public PopupChooserBuilder<T> addListener(JBPopupListener listener) { listeners.add(listener); return this; }
  @SuppressWarnings("unchecked")
  public PopupChooserBuilder<T> setFilteringEnabled(Function<Object, String> namer) { itemsNamer = (Function<? super T, String>)(Function<?, String>)namer; return this; }
  public PopupChooserBuilder<T> setNamerForFiltering(Function<? super T, String> namer) { itemsNamer = namer; return this; }
  public PopupChooserBuilder<T> setFilterAlwaysVisible(boolean state) { return this; }
  public PopupChooserBuilder<T> setAutoSelectIfEmpty(boolean autoSelect) { return this; }
  public IPopupChooserBuilder<T> setSelectionMode(int selection) { return this; }
  public IPopupChooserBuilder<T> setSelectedValue(T preselection, boolean shouldScroll) { return this; }
  public IPopupChooserBuilder<T> setItemSelectedCallback(Consumer<? super T> c) { itemSelectedCallback = c; return this; }
  public IPopupChooserBuilder<T> setFont(Font f) { chooserComponent.setFont(f); return this; }
  public IPopupChooserBuilder<T> setRenderer(ListCellRenderer<? super T> renderer) { return this; }
  @Override public JBPopup createPopup() { return new AbstractPopup(); }
  public GenericListComponentUpdater<T> getBackgroundUpdater() { return null; }
  public IPopupChooserBuilder<T> withHintUpdateSupply() { return this; }
  public PopupChooserBuilder<T> addAdditionalChooseKeystroke(KeyStroke keyStroke) { additionalChooseKeystrokes.add(keyStroke); return this; }
  public PopupChooserBuilder<T> setContentSplitter(JBSplitter splitter) { return this; }
  public PopupChooserBuilder<T> setAdText(String ad) { adText = ad; return this; }
  public IPopupChooserBuilder<T> setAccessibleName(String title) { accessibleName = title; return this; }
  public int getVisibleRowCount() { return visibleRowCount; }
  public IPopupChooserBuilder<T> setVisibleRowCount(int visibleRowCount) { this.visibleRowCount = visibleRowCount; return this; }
  public PopupChooserBuilder<T> setCloseOnEnter(boolean closeOnEnter) { return this; }
  public PopupChooserBuilder<T> setFocusOwners(Component[] focusOwners) { return this; }
  public PopupChooserBuilder<T> setAdText(String ad, int alignment) { adText = ad; return this; }
  public Function<? super T, String> getItemsNamer() { return itemsNamer; }
  public JComponent getChooserComponent() { return chooserComponent; }
  public PopupChooserBuilder<T> setEastComponent(JComponent cmp) { return this; }
  public PopupChooserBuilder<T> setAlpha(float alpha) { return this; }
  public PopupChooserBuilder<T> setMayBeParent(boolean mayBeParent) { return this; }
  public JComponent getPreferableFocusComponent() { return preferableFocusComponent; }
  public void addCenterComponentToContentPane(JPanel contentPane, JComponent component) { contentPane.add(component, BorderLayout.CENTER); }
  public PopupChooserBuilder<T> setAutoselectOnMouseMove(boolean doAutoSelect) { autoselectOnMouseMove = doAutoSelect; return this; }
  public boolean isAutoselectOnMouseMove() { return autoselectOnMouseMove; }
  public PopupChooserBuilder<T> setCancelOnWindowDeactivation(boolean cancelOnWindowDeactivation) { return this; }
  public IPopupChooserBuilder<T> setCancelOnOtherWindowOpen(boolean cancelOnWindow) { return this; }
  public IPopupChooserBuilder<T> setAutoPackHeightOnFiltering(boolean autoPackHeightOnFiltering) { this.autoPackHeightOnFiltering = autoPackHeightOnFiltering; return this; }
  public boolean isAutoPackHeightOnFiltering() { return autoPackHeightOnFiltering; }
}
