package com.jetbrains.rdserver.ui.popup.settings;

import com.intellij.openapi.client.ClientAppSession;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupListener;
import com.intellij.openapi.util.Computable;
import com.intellij.ui.ActiveComponent;
import com.intellij.ui.popup.AbstractPopup;
import com.intellij.util.Processor;
import com.jetbrains.ide.model.uiautomation.BeControl;
import com.jetbrains.rd.ide.model.BeAbstractPopup;
import com.jetbrains.rd.ide.model.BePopupPositionContext;
import com.jetbrains.rd.util.lifetime.LifetimeDefinition;
import com.jetbrains.rdserver.ui.converters.BeConversionContext;
import com.jetbrains.rdserver.ui.converters.ComponentToBeModelKt;
import com.jetbrains.rdserver.ui.converters.TrackOptions;

import javax.swing.*;
import java.awt.*;
import java.util.ArrayList;
import java.util.List;

/**
 * What a popup shown from the backend holds and how the client shows it; builders set it, the popup reads it.
 */
public class BePopupSettings {
  /** A popup's title text. */
  public static final class Title {
    public final String text;

    Title(String text) { this.text = text; }
  }

  /** A popup title's icons when its window is active and inactive. */
  public static final class TitleIcon {
    public Icon regular;
    public Icon inactive;
  }

  private final ClientAppSession session;
  private final List<JBPopupListener> popupListeners = new ArrayList<>();
  private final TitleIcon titleIcon = new TitleIcon();
  private Title title;
  private String adText;
  private boolean modal;
  private boolean requestFocus = true;
  private Dimension minimumSize;
  private boolean speedSearchAlwaysShown;
  private String speedSearchEmptyText;
  private boolean cancelOnClickOutside = true;
  private boolean cancelOnOtherWindowOpen;
  private boolean cancelOnWindowDeactivation = true;
  private boolean cancelKeyEnabled = true;
  private Computable<Boolean> cancelCallback;
  private boolean resizable;
  private boolean movable;
  private String dimensionServiceKey;
  private boolean useKeyForXYLocation;
  private JComponent footer;
  private Processor<? super JBPopup> pinCallback;
  private ActiveComponent rightToolbarComponent;
  private Component leftToolbarComponent;
  private Component owner;
  private BePopupPositionContext context;
  private Dimension size;
  private final boolean focusable = true;
  private final boolean ok = false;

  public BePopupSettings(ClientAppSession session) { this.session = session; }

  public ClientAppSession getSession() { return session; }
  public List<JBPopupListener> getPopupListeners() { return popupListeners; }
  public Title getTitle() { return title; }
  public void setTitle(String title) { this.title = title == null ? null : new Title(title); }
  public TitleIcon getTitleIcon() { return titleIcon; }
  public String getAdText() { return adText; }
  public void setAdText(String adText) { this.adText = adText; }
  public boolean isModal() { return modal; }
  public void setModal(boolean modal) { this.modal = modal; }
  public boolean getRequestFocus() { return requestFocus; }
  public void setRequestFocus(boolean requestFocus) { this.requestFocus = requestFocus; }
  public Dimension getMinimumSize() { return minimumSize; }
  public void setMinimumSize(Dimension minimumSize) { this.minimumSize = minimumSize; }
  public boolean isSpeedSearchAlwaysShown() { return speedSearchAlwaysShown; }
  public void setSpeedSearchAlwaysShown(boolean shown) { speedSearchAlwaysShown = shown; }
  public String getSpeedSearchEmptyText() { return speedSearchEmptyText; }
  public void setSpeedSearchEmptyText(String text) { speedSearchEmptyText = text; }
  public boolean getCancelOnClickOutside() { return cancelOnClickOutside; }
  public void setCancelOnClickOutside(boolean cancel) { cancelOnClickOutside = cancel; }
  public boolean getCancelOnOtherWindowOpen() { return cancelOnOtherWindowOpen; }
  public void setCancelOnOtherWindowOpen(boolean cancel) { cancelOnOtherWindowOpen = cancel; }
  public void setCancelOnWindowDeactivation(boolean cancel) { cancelOnWindowDeactivation = cancel; }
  public void setCancelKeyEnabled(boolean enabled) { cancelKeyEnabled = enabled; }
  public void setCancelCallback(Computable<Boolean> callback) { cancelCallback = callback; }
  public void setResizable(boolean resizable) { this.resizable = resizable; }
  public void setMovable(boolean movable) { this.movable = movable; }
  public void setDimensionServiceKey(String key) { dimensionServiceKey = key; }
  public void setUseKeyForXYLocation(boolean use) { useKeyForXYLocation = use; }
  public void setFooter(JComponent footer) { this.footer = footer; }
  public void setPinCallback(Processor<? super JBPopup> callback) { pinCallback = callback; }
  public void setRightToolbarComponent(ActiveComponent component) { rightToolbarComponent = component; }
  public void setLeftToolbarComponent(Component component) { leftToolbarComponent = component; }
  public Component getOwner() { return owner; }
  public void setOwner(Component owner) { this.owner = owner; }
  public BePopupPositionContext getContext() { return context; }
  public void setContext(BePopupPositionContext context) { this.context = context; }
  public Dimension getSize() { return size; }
  public void setSize(Dimension size) { this.size = size; }
  public boolean getFocusable() { return focusable; }
  public boolean getOk() { return ok; }

  /** The client's model of [popup]: its content as the client shows it, its title and where it goes. */
  public BeAbstractPopup getBeModel(LifetimeDefinition lifetime, AbstractPopup popup, BePopupContentProvider contentProvider) {
    BeControl content = ComponentToBeModelKt.toBeModel(contentProvider.getInitialContent(), new TrackOptions(session, BeConversionContext.POPUP), lifetime);
    return new BeAbstractPopup(content, title == null ? null : title.text, context);
  }
}
