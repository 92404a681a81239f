package com.intellij.ide.dialogs;

import com.intellij.account.model.ButtonModel;
import com.intellij.icons.AllIcons;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.ide.products.ActionInfo;
import com.intellij.ide.products.ProductEntry;
import com.intellij.ide.products.StateToken;
import com.intellij.ide.remote.BundledPlugin;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.GroupHeaderSeparator;
import com.intellij.ui.JBColor;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.popup.list.SelectablePanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.accessibility.AccessibleContextUtil;
import com.jetbrains.codeWithMe.model.ReflectionAccess;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public final class PluginListCellRenderer implements ListCellRenderer {
  private final Map<String, Icon> iconCache = new HashMap<>();
  private final ClientContext host;
  private boolean initialized;

  // Passes the plugin descriptors to the consumer, either at once or when the enabled plugins have been loaded.
  private static void loadPlugins(char keyHigh, Consumer consumer, int keyMiddle, char keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      StateToken[] flags = StateHolder.get();
      if (flags != null) {
        if (PluginManagerCore.arePluginsInitialized()) {
          Object[] pluginArgs = ReflectionAccess.args(PluginManagerCore.getPlugins());
          Method wrap = ReflectionAccess.method(4512516780271264235L, key);
          Object plugins;
          try {
            plugins = wrap.invoke(null, pluginArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] acceptArgs = ReflectionAccess.args(plugins);
          Method accept = ReflectionAccess.method(4422381384581306839L, key);
          try {
            accept.invoke(consumer, acceptArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
      }
      else if (keyMiddle <= 0) {
        return;
      }
      CompletableFuture enabledPluginRawList = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
      Object[] callbackArgs = ReflectionAccess.args(consumer,
                                                    (Executor) runnable -> SwingUtilities.invokeLater(runnable));
      Method subscribe = ReflectionAccess.method(4520251904969939133L, key);
      try {
        subscribe.invoke(enabledPluginRawList, callbackArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public PluginListCellRenderer(long key, ClientContext host) {
    try {
      long loaderKey = key ^ 0x7aefab4bc101L;
      int loaderHigh = (int) (loaderKey >>> 48);
      int loaderMiddle = (int) (loaderKey << 16 >>> 32);
      int loaderLow = (int) (loaderKey << 48 >>> 48);
      ReflectionAccess.field(-19034241299220320L, key).setBoolean(this, true);
      // Caches the logos of the loaded plugins by product code.
      Object[] loaderArgs = ReflectionAccess.args((char) loaderHigh, (Consumer<List>) plugins -> {
        try {
          long pluginKey = 95390424268480L;
          StateToken[] flags = StateHolder.get();
          Object[] iteratorArgs = ReflectionAccess.noArgs();
          Method iteratorLookup = ReflectionAccess.method(9197044817213100112L, pluginKey);
          Iterator iterator;
          try {
            iterator = (Iterator) iteratorLookup.invoke(plugins, iteratorArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          do {
            Object[] hasNextArgs = ReflectionAccess.noArgs();
            Method hasNext = ReflectionAccess.method(9195440534940805552L, pluginKey);
            boolean more;
            try {
              more = (Boolean) hasNext.invoke(iterator, hasNextArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!more) {
              return;
            }
            Object[] nextArgs = ReflectionAccess.noArgs();
            Method next = ReflectionAccess.method(9195407638664367581L, pluginKey);
            Object element;
            try {
              element = next.invoke(iterator, nextArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            IdeaPluginDescriptor plugin = (IdeaPluginDescriptor) element;
            if (flags != null && plugin.getProductCode() == null) {
              continue;
            }

            Icon icon = PluginLogoApi.getIcon(plugin, 40, 40, null);
            Object cache = ReflectionAccess.field(8983242141183870693L, pluginKey).get(this);
            Object[] putArgs = ReflectionAccess.args(plugin.getProductCode(), icon);
            Method put = ReflectionAccess.method(9181090746841125933L, pluginKey);
            try {
              put.invoke(cache, putArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          while (flags != null);
        }
        catch (Throwable t) {
          throw rethrow(t);
        }
      }, loaderMiddle, (char) loaderLow);
      Method loader = ReflectionAccess.method(-19634580151726659L, key);
      try {
        loader.invoke(null, loaderArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.host = host;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public void setInitialized(long key, boolean value) {
    try {
      ReflectionAccess.field(-7448824353010278468L, key).setBoolean(this, value);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public Component getListCellRendererComponent(JList list, ActionInfo actionInfo, int index,
                                                boolean isSelected,
                                                char keyHigh, int keyMiddle,
                                                boolean cellHasFocus, char keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long entryKey = key ^ 0x5b36eb38a8ecL;
      int entryHigh = (int) (entryKey >>> 48);
      int entryMiddle = (int) (entryKey << 16 >>> 32);
      int entryLow = (int) (entryKey << 48 >>> 48);
      long stateKey = key ^ 0x898ab7f2f9fL;
      int stateHigh = (int) (stateKey >>> 48);
      int stateMiddle = (int) (stateKey << 16 >>> 32);
      int stateLow = (int) (stateKey << 48 >>> 48);
      long filterKey = key ^ 0x40ae85376d26L;
      long stateFlagKey = key ^ 0x623f843e6134L;
      long iconKey = key ^ 0x1b3c65f06a79L;
      long nameKey = key ^ 0xa0a51dfe41eL;
      long versionKey = key ^ 0x3568ed12ff89L;
      long colorKey = key ^ 0x6a7e3805d121L;
      int colorHigh = (int) (colorKey >>> 48);
      int colorMiddle = (int) (colorKey << 16 >>> 32);
      int colorLow = (int) (colorKey << 48 >>> 48);
      long selectionKey = key ^ 0x3c4e71906e7dL;
      long messageKey = key ^ 0x50dc278fb5cbL;
      long groupKey = key ^ 0x1ac203d2cfccL;
      StateToken[] flags = StateHolder.get();
      JPanel root = new JPanel(new BorderLayout());
      root.setOpaque(false);
      Color fontColor = UIUtil.getListForeground(isSelected, true);
      Object context = ReflectionAccess.field(-7079925599848651567L, key).get(this);
      Object[] entryArgs = ReflectionAccess.args((char) entryHigh, entryMiddle, actionInfo, (char) entryLow);
      Method entryLookup = ReflectionAccess.method(-7035125278296329728L, key);
      ProductEntry entry;
      try {
        entry = (ProductEntry) entryLookup.invoke(context, entryArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] stateArgs = flags;
      ButtonModel state;
      if (keyLow > '\0' && flags != null && entry == null) {
        state = null;
      }
      else {
        if (keyLow > '\0') {
          stateArgs = ReflectionAccess.args((char) stateHigh, stateMiddle, (char) stateLow);
        }
        Method stateLookup = ReflectionAccess.method(-7034733167765085094L, key);
        try {
          state = (ButtonModel) stateLookup.invoke(entry, stateArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] filterArgs = ReflectionAccess.args(filterKey, actionInfo);
      Method filter = ReflectionAccess.method(-7076270557623388893L, key);
      boolean filtered;
      try {
        filtered = (Boolean) filter.invoke(null, filterArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean disabled;
      if (filtered) {
        disabled = false;
      }
      else if (keyHigh >= '\0' && flags != null && state == null) {
        disabled = true;
      }
      else {
        Object[] flagArgs = keyHigh < '\0' ? flags : ReflectionAccess.args(stateFlagKey);
        Method stateFlag = ReflectionAccess.method(-7038373818383474439L, key);
        try {
          disabled = (Boolean) stateFlag.invoke(state, flagArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] iconArgs = ReflectionAccess.args(iconKey, actionInfo, disabled);
      Method iconLookup = ReflectionAccess.method(-7079685538029115172L, key);
      Icon icon;
      try {
        icon = (Icon) iconLookup.invoke(this, iconArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel iconLabel = new JLabel(icon);
      iconLabel.setBorder(JBUI.Borders.empty(6, 10));
      root.add(iconLabel, decodeString(-1696963290 + -(char) -9575, -1696963290 - 29535, (int) key));
      Box westBox = new JBBox(BoxLayout.Y_AXIS);
      westBox.add(Box.createVerticalGlue());
      westBox.setBorder(JBUI.Borders.emptyRight(10));
      Object[] nameArgs = ReflectionAccess.args(actionInfo, nameKey);
      Method nameLookup = ReflectionAccess.method(-7079739441605596175L, key);
      String name;
      try {
        name = (String) nameLookup.invoke(this, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel nameLabel = new JLabel(name);
      nameLabel.setFont(nameLabel.getFont().deriveFont(13F).deriveFont(Font.BOLD));
      nameLabel.setForeground(fontColor);
      westBox.add(nameLabel);
      westBox.add(Box.createVerticalStrut(JBUI.scale(3)));
      Object[] versionArgs = ReflectionAccess.args(actionInfo, versionKey);
      Method versionLookup = ReflectionAccess.method(-7081774568106957358L, key);
      String version;
      try {
        version = (String) versionLookup.invoke(this, versionArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel versionLabel = new JLabel(version);

      Color grayColor;
      if (keyMiddle >= 0 && flags != null && state == null) {
        grayColor = fontColor;
      }
      else {
        Object[] flagArgs = keyMiddle < 0 ? flags : ReflectionAccess.args(stateFlagKey);
        Method stateFlag = ReflectionAccess.method(-7038373818383474439L, key);
        int highlighted;
        try {
          highlighted = ((Boolean) stateFlag.invoke(state, flagArgs)).booleanValue() ? 1 : 0;
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flags != null && highlighted == 0) {
          grayColor = fontColor;
        }
        else {
          if (flags != null) {
            highlighted = isSelected ? 1 : 0;
          }
          if (keyHigh >= '\0' && highlighted != 0) {
            Object[] fallbackArgs = ReflectionAccess.noArgs();
            Method fallback = ReflectionAccess.method(-7081890795260070160L, key);
            try {
              grayColor = (JBColor) fallback.invoke(null, fallbackArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          else {
            if (keyHigh >= '\0') {
              highlighted = (char) colorHigh;
            }
            Object[] colorArgs = ReflectionAccess.args((char) highlighted, colorMiddle, (char) colorLow);
            Method namedColor = ReflectionAccess.method(-7081678734649385207L, key);
            try {
              grayColor = (JBColor) namedColor.invoke(null, colorArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
      }

      versionLabel.setForeground(grayColor);
      if (flags != null) {
        if (!SystemInfo.isWindows) {
          Font font = versionLabel.getFont();
          versionLabel.setFont(font.deriveFont(font.getSize() - 1.0F));
        }
        westBox.add(versionLabel);

        westBox.add(Box.createVerticalGlue());
        root.add(westBox, decodeString(-1696963290 + -(char) -9574, -1696963290 + -(char) -28049, (int) key));
      }
      SelectablePanel panel = SelectablePanel.wrap(root);
      int topInset = ReflectionAccess.field(-7079819277174367581L, key).getBoolean(this) ? 1 : 0;
      if (keyLow > '\0' && flags != null) {
        if (topInset == 0) {
          panel.setOpaque(false);
        }
        topInset = isSelected ? 1 : 0;
      }
      if (flags != null) {
        if (topInset != 0) {
          panel.setSelectionColor(UIUtil.getListBackground(isSelected, true));
        }
        panel.setBackground(UIUtil.getListBackground());
        panel.setSelectionArc(JBUI.CurrentTheme.Popup.Selection.ARC.get());
        topInset = 0;
      }

      JBInsets insets = JBUI.insets(topInset, JBUI.CurrentTheme.Popup.Selection.LEFT_RIGHT_INSET.get());
      panel.setSelectionInsets(insets);
      panel.setBorder(JBUI.Borders.empty(insets));
      JPanel groupPanel = panel;
      Object[] selectionArgs = ReflectionAccess.args(selectionKey, actionInfo);
      Method selection = ReflectionAccess.method(-7080030312266163581L, key);
      int current;
      try {
        current = ((Boolean) selection.invoke(this, selectionArgs)).booleanValue() ? 1 : 0;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean checkOpaque = flags == null;
      if (flags != null) {
        boolean grouped = false;
        if (current == 0) {
          Object[] recheckArgs = ReflectionAccess.args(selectionKey, actionInfo);
          Method recheck = ReflectionAccess.method(-7080030312266163581L, key);
          try {
            current = ((Boolean) recheck.invoke(this, recheckArgs)).booleanValue() ? 1 : 0;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        else {
          current = index;
          if (keyLow > '\0' && current != 0) {
            Object[] previousArgs = ReflectionAccess.args(selectionKey,
                                                          (ActionInfo) list.getModel().getElementAt(index - 1));
            Method previousSelection = ReflectionAccess.method(-7080030312266163581L, key);
            try {
              current = ((Boolean) previousSelection.invoke(this, previousArgs)).booleanValue() ? 1 : 0;
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          if (keyHigh >= '\0') {
            if (current == 0) {
              Object[] captionArgs = ReflectionAccess.args(
                decodeString(-1696963290 + -(char) -9577, 1696963290 + (char) -29841, (int) key), messageKey,
                new Object[0]);
              Method caption = ReflectionAccess.method(-7009921333479030688L, key);
              Object captionText;
              try {
                captionText = caption.invoke(null, captionArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] groupArgs = ReflectionAccess.args(list, panel, groupKey, captionText, false);
              Method group = ReflectionAccess.method(-7081737144745648567L, key);
              try {
                groupPanel = (JPanel) group.invoke(this, groupArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              grouped = true;
            }
            else {
              Object[] recheckArgs = ReflectionAccess.args(selectionKey, actionInfo);
              Method recheck = ReflectionAccess.method(-7080030312266163581L, key);
              try {
                current = ((Boolean) recheck.invoke(this, recheckArgs)).booleanValue() ? 1 : 0;
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          }
        }
        if (!grouped && current == 0) {
          current = index;
          if (keyHigh < '\0') {
            checkOpaque = true;
          }
          else if (current == 0) {
            Object[] captionArgs = ReflectionAccess.args(
              decodeString(-1696963290 + -(char) -9576, -1696963290 - 31954, (int) key), messageKey,
              new Object[0]);
            Method caption = ReflectionAccess.method(-7009921333479030688L, key);
            Object captionText;
            try {
              captionText = caption.invoke(null, captionArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] groupArgs = ReflectionAccess.args(list, panel, groupKey, captionText, true);
            Method group = ReflectionAccess.method(-7081737144745648567L, key);
            try {
              groupPanel = (JPanel) group.invoke(this, groupArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        if (!checkOpaque && keyMiddle > 0) {
          groupPanel.getAccessibleContext()
            .setAccessibleName(AccessibleContextUtil.combineAccessibleStrings(nameLabel.getText(),
                                                                              decodeString(-1696963290 + -(char) -9571,
                                                                                           1696963290 + (char) -17705,
                                                                                           (int) key),
                                                                              versionLabel.getText()));
          current = ReflectionAccess.field(-7079819277174367581L, key).getBoolean(this) ? 1 : 0;
          checkOpaque = true;
        }
      }
      if (checkOpaque && current == 0) {
        groupPanel.setOpaque(false);
      }

      int tokenCount = StateToken.size();
      if (keyMiddle >= 0) {
        if (tokenCount == 0) {
          return groupPanel;
        }
        tokenCount = 2;
      }
      StateHolder.set(new StateToken[tokenCount]);
      return groupPanel;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private @Nls
  String getDisplayName(ActionInfo actionInfo, long key) {
    try {
      long messageKey = key ^ 0x5ad6765051d5L;
      if (actionInfo == (ActionInfo) ReflectionAccess.field(8760156731439855743L, key).get(null)) {
        Object[] messageArgs = ReflectionAccess.args(decodeString(-888785670 - -14748, 888785670 - 17819, (int) key),
                                                     messageKey, new Object[0]);
        Method message = ReflectionAccess.method(8838819656028595326L, key);
        try {
          return (String) message.invoke(null, messageArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object context = ReflectionAccess.field(8764294217163620559L, key).get(this);
      Object[] nameArgs = ReflectionAccess.args(actionInfo);
      Method nameLookup = ReflectionAccess.method(8836252672128845601L, key);
      try {
        return (String) nameLookup.invoke(context, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  @NotNull
  private JPanel createGroupPanel(JList list,
                                  SelectablePanel panel,
                                  @Nls long key,
                                  @Nls String name, boolean hideLine) {
    try {
      Box descriptionBox = new JBBox(BoxLayout.X_AXIS);
      descriptionBox.setOpaque(ReflectionAccess.field(5941223324529841519L, key).getBoolean(this));
      descriptionBox.setBackground(list.getBackground());
      GroupHeaderSeparator separator = new GroupHeaderSeparator(new JBInsets(0, 20, 8, 0));
      separator.setCaption(name);
      separator.setHideLine(hideLine);
      separator.setCaptionCentered(false);
      descriptionBox.add(separator);
      JPanel groupPanel = new HeaderPanel(this, new BorderLayout());
      groupPanel.add(panel, decodeString(-1727371530 - -(char) -8623, 1727371530 - (char) -25634, (int) key));
      groupPanel.add(descriptionBox, decodeString(-1727371530 - -(char) -8624, 1727371530 - (char) -23207, (int) key));
      return groupPanel;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private boolean isCurrentSelection(long key, ActionInfo actionInfo) {
    try {
      long selectionKey = key ^ 0x449b0295f9cdL;
      StateToken[] flags = StateHolder.get();
      Object context = ReflectionAccess.field(-882088271960356180L, key).get(this);
      Object[] selectionArgs = ReflectionAccess.args(selectionKey);
      Method selection = ReflectionAccess.method(-1089968288648080165L, key);
      ActionInfo selected;
      try {
        selected = (ActionInfo) selection.invoke(context, selectionArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean equals = actionInfo.equals(selected);
      if (flags != null) {
        equals = !equals;
      }
      return equals;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private @NlsContexts.Label
  String getVersionLabel(ActionInfo actionInfo, long key) {
    try {
      long filterKey = key ^ 0x75c6682592afL;
      long entryKey = key ^ 0x6e5e062a5765L;
      int entryHigh = (int) (entryKey >>> 48);
      int entryMiddle = (int) (entryKey << 16 >>> 32);
      int entryLow = (int) (entryKey << 48 >>> 48);
      long stateKey = key ^ 0x3df0466dd016L;
      int stateHigh = (int) (stateKey >>> 48);
      int stateMiddle = (int) (stateKey << 16 >>> 32);
      int stateLow = (int) (stateKey << 48 >>> 48);
      long selectionKey = key ^ 0x9269c8291f4L;
      long messageKey = key ^ 0x65b4ca9d4a42L;
      long stateFlagKey = key ^ 0x5757692c9ebdL;
      long dateKey = key ^ 0x5f1b44bdd04aL;
      StateToken[] flags = StateHolder.get();
      if (flags != null && actionInfo == (ActionInfo) ReflectionAccess.field(7063169517365830632L, key).get(null)) {
        return " ";
      }

      Object[] filterArgs = ReflectionAccess.args(filterKey, actionInfo);
      Method filter = ReflectionAccess.method(7081131975030835882L, key);
      boolean filtered;
      try {
        filtered = (Boolean) filter.invoke(null, filterArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (filtered) {
        return " ";
      }

      Object context = ReflectionAccess.field(7076905735573035864L, key).get(this);
      Object[] entryArgs = ReflectionAccess.args((char) entryHigh, entryMiddle, actionInfo, (char) entryLow);
      Method entryLookup = ReflectionAccess.method(7050107854804766089L, key);
      ProductEntry entry;
      try {
        entry = (ProductEntry) entryLookup.invoke(context, entryArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] stateArgs = flags;
      ButtonModel state;
      if (key > 0L && flags != null && entry == null) {
        state = null;
      }
      else {
        if (key > 0L) {
          stateArgs = ReflectionAccess.args((char) stateHigh, stateMiddle, (char) stateLow);
        }
        Method stateLookup = ReflectionAccess.method(7050013703867390931L, key);
        try {
          state = (ButtonModel) stateLookup.invoke(entry, stateArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] dateArgs = flags;
      if (key > 0L && flags != null && state == null) {
        Object[] selectionArgs = ReflectionAccess.args(selectionKey, actionInfo);
        Method selection = ReflectionAccess.method(7077293125075625226L, key);
        boolean current;
        try {
          current = (Boolean) selection.invoke(this, selectionArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (current) {
          Object[] messageArgs = ReflectionAccess.args(
            decodeString(2009827380 - 4904, 2009827380 - (char) -31038, (int) key), messageKey, new Object[0]);
          Method message = ReflectionAccess.method(7007307206234095593L, key);
          try {
            return (String) message.invoke(null, messageArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] messageArgs = ReflectionAccess.args(
          decodeString(2009827380 - 4903, -2009827380 - -30298, (int) key), messageKey, new Object[0]);
        Method message = ReflectionAccess.method(7007307206234095593L, key);
        try {
          return (String) message.invoke(null, messageArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      if (key >= 0L) {
        if (dateArgs != null) {
          Object[] flagArgs = ReflectionAccess.args(stateFlagKey);
          Method stateFlag = ReflectionAccess.method(7051398027847999344L, key);
          boolean flagged;
          try {
            flagged = (Boolean) stateFlag.invoke(state, flagArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (flagged) {
            Object[] messageArgs = ReflectionAccess.args(
              decodeString(2009827380 - 4902, -2009827380 - -11416, (int) key), messageKey, new Object[0]);
            Method message = ReflectionAccess.method(7007307206234095593L, key);
            try {
              return (String) message.invoke(null, messageArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        dateArgs = ReflectionAccess.args(dateKey);
      }

      Method dateLookup = ReflectionAccess.method(7005158323834803695L, key);
      Date date;
      try {
        date = (Date) dateLookup.invoke(state, dateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object result = date;
      if (key <= 0L) {
        return (String) result;
      }

      if (date != null && !(state instanceof BundledPlugin)) {
        Object[] messageArgs = ReflectionAccess.args(
          decodeString(2009827380 - 4908, -2009827380 - -12254, (int) key), messageKey, new Object[]{});
        Method message = ReflectionAccess.method(7007307206234095593L, key);
        try {
          return (String) message.invoke(null, messageArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] messageArgs = ReflectionAccess.args(
        decodeString(2009827380 - 4901, -2009827380 - -21213, (int) key), messageKey, new Object[0]);
      Method message = ReflectionAccess.method(7007307206234095593L, key);
      try {
        result = message.invoke(null, messageArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (String) result;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private Icon getPluginIcon(long key, ActionInfo actionInfo, boolean disabled) {
    try {
      long selectionKey = key ^ 0x277214600404L;
      long codeKey = key ^ 0x543249f1a374L;
      int codeHigh = (int) (codeKey >>> 48);
      int codeMiddle = (int) (codeKey << 16 >>> 32);
      int codeLow = (int) (codeKey << 48 >>> 48);
      StateToken[] flags = StateHolder.get();
      boolean current = true;
      if (flags != null) {
        Object[] selectionArgs = ReflectionAccess.args(selectionKey, actionInfo);
        Method selection = ReflectionAccess.method(-592303833660460806L, key);
        try {
          current = (Boolean) selection.invoke(this, selectionArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Icon icon;
      if (!current) {
        icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 40);
      }
      else {
        Object cached = this;
        if (flags != null) {
          Object cache = ReflectionAccess.field(-592247428654690936L, key).get(this);
          Object[] codeArgs = ReflectionAccess.args((char) codeHigh, codeMiddle, (char) codeLow);
          Method codeLookup = ReflectionAccess.method(-855007228898799539L, key);
          Object code;
          try {
            code = codeLookup.invoke(actionInfo, codeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] cacheArgs = ReflectionAccess.args(code);
          Method cacheLookup = ReflectionAccess.method(-855893396809837365L, key);
          try {
            cached = cacheLookup.invoke(cache, cacheArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        icon = (Icon) cached;
      }

      if (key >= 0L && actionInfo == (ActionInfo) ReflectionAccess.field(-579481022730095080L, key).get(null)) {
        icon = AllIcons.Plugins.PluginLogo;
      }

      if (flags != null && icon == null) {
        icon = AllIcons.Plugins.PluginLogo;
      }

      if (disabled) {
        LayeredIcon res = new LayeredIcon(2);
        res.setIcon(icon, 0, 0);
        res.setIcon(AllIcons.Plugins.Disabled, 1, 6);
        icon = res;
      }

      return icon;
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static @NotNull
  JBColor getNamedColor(char keyHigh, int keyMiddle, char keyLow) {
    long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    JBColor res = JBColor.namedColor(decodeString(-1562616540 - 387, -1562616540 - 15948, (int) key),
                                     new JBColor(new Color(13050413), DarculaColors.RED));
    return res;
  }

  private static JBColor getFallbackColor() {
    return JBColor.PINK;
  }

  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                                                boolean cellHasFocus) {
    try {
      long key = 139035191983650L;
      long callKey = key ^ 0x3ab63de321f6L;
      Object[] callArgs = ReflectionAccess.args(list, (ActionInfo) value, index, isSelected,
                                                (char) (int) (callKey >>> 48), (int) (callKey << 16 >>> 32),
                                                cellHasFocus, (char) (int) (callKey << 48 >>> 48));
      Method render = ReflectionAccess.method(-4865988378207230155L, key);
      try {
        return (Component) render.invoke(this, callArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  // Returns the decrypted string table entry selected by the arguments, caching the result.
  private static String decodeString(int id, int seed, int key) {
    int slot = (id ^ key ^ 0x1559) & 0xffff;
    if (PluginListCellRenderer.stringCache[slot] == null) {
      char[] chars = strings[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 157; break;
        case 1: shift = 173; break;
        case 2: shift = 104; break;
        case 3: shift = 127; break;
        case 4: shift = 5; break;
        case 5: shift = 161; break;
        case 6: shift = 105; break;
        case 7: shift = 145; break;
        case 8: shift = 88; break;
        case 9: shift = 103; break;
        case 10: shift = 36; break;
        case 11: shift = 107; break;
        case 12: shift = 47; break;
        case 13: shift = 202; break;
        case 14: shift = 245; break;
        case 15: shift = 228; break;
        case 16: shift = 253; break;
        case 17: shift = 182; break;
        case 18: shift = 66; break;
        case 19: shift = 68; break;
        case 20: shift = 196; break;
        case 21: shift = 23; break;
        case 22: shift = 237; break;
        case 23: shift = 174; break;
        case 24: shift = 120; break;
        case 25: shift = 82; break;
        case 26: shift = 92; break;
        case 27: shift = 178; break;
        case 28: shift = 154; break;
        case 29: shift = 194; break;
        case 30: shift = 84; break;
        case 31: shift = 60; break;
        case 32: shift = 249; break;
        case 33: shift = 43; break;
        case 34: shift = 141; break;
        case 35: shift = 160; break;
        case 36: shift = 170; break;
        case 37: shift = 71; break;
        case 38: shift = 140; break;
        case 39: shift = 169; break;
        case 40: shift = 150; break;
        case 41: shift = 118; break;
        case 42: shift = 199; break;
        case 43: shift = 0; break;
        case 44: shift = 99; break;
        case 45: shift = 27; break;
        case 46: shift = 223; break;
        case 47: shift = 45; break;
        case 48: shift = 159; break;
        case 49: shift = 72; break;
        case 50: shift = 49; break;
        case 51: shift = 117; break;
        case 52: shift = 143; break;
        case 53: shift = 31; break;
        case 54: shift = 247; break;
        case 55: shift = 212; break;
        case 56: shift = 19; break;
        case 57: shift = 85; break;
        case 58: shift = 79; break;
        case 59: shift = 6; break;
        case 60: shift = 235; break;
        case 61: shift = 108; break;
        case 62: shift = 134; break;
        case 63: shift = 121; break;
        case 64: shift = 62; break;
        case 65: shift = 76; break;
        case 66: shift = 102; break;
        case 67: shift = 239; break;
        case 68: shift = 129; break;
        case 69: shift = 206; break;
        case 70: shift = 151; break;
        case 71: shift = 254; break;
        case 72: shift = 74; break;
        case 73: shift = 181; break;
        case 74: shift = 139; break;
        case 75: shift = 135; break;
        case 76: shift = 185; break;
        case 77: shift = 44; break;
        case 78: shift = 233; break;
        case 79: shift = 231; break;
        case 80: shift = 142; break;
        case 81: shift = 37; break;
        case 82: shift = 252; break;
        case 83: shift = 221; break;
        case 84: shift = 166; break;
        case 85: shift = 207; break;
        case 86: shift = 51; break;
        case 87: shift = 119; break;
        case 88: shift = 33; break;
        case 89: shift = 106; break;
        case 90: shift = 38; break;
        case 91: shift = 116; break;
        case 92: shift = 67; break;
        case 93: shift = 123; break;
        case 94: shift = 73; break;
        case 95: shift = 100; break;
        case 96: shift = 188; break;
        case 97: shift = 164; break;
        case 98: shift = 177; break;
        case 99: shift = 89; break;
        case 100: shift = 7; break;
        case 101: shift = 126; break;
        case 102: shift = 230; break;
        case 103: shift = 46; break;
        case 104: shift = 56; break;
        case 105: shift = 8; break;
        case 106: shift = 217; break;
        case 107: shift = 246; break;
        case 108: shift = 171; break;
        case 109: shift = 168; break;
        case 110: shift = 242; break;
        case 111: shift = 147; break;
        case 112: shift = 52; break;
        case 113: shift = 191; break;
        case 114: shift = 59; break;
        case 115: shift = 54; break;
        case 116: shift = 96; break;
        case 117: shift = 220; break;
        case 118: shift = 144; break;
        case 119: shift = 122; break;
        case 120: shift = 243; break;
        case 121: shift = 15; break;
        case 122: shift = 213; break;
        case 123: shift = 109; break;
        case 124: shift = 208; break;
        case 125: shift = 13; break;
        case 126: shift = 12; break;
        case 127: shift = 87; break;
        case 128: shift = 179; break;
        case 129: shift = 240; break;
        case 130: shift = 93; break;
        case 131: shift = 183; break;
        case 132: shift = 64; break;
        case 133: shift = 42; break;
        case 134: shift = 155; break;
        case 135: shift = 250; break;
        case 136: shift = 187; break;
        case 137: shift = 39; break;
        case 138: shift = 158; break;
        case 139: shift = 244; break;
        case 140: shift = 128; break;
        case 141: shift = 63; break;
        case 142: shift = 229; break;
        case 143: shift = 25; break;
        case 144: shift = 1; break;
        case 145: shift = 4; break;
        case 146: shift = 28; break;
        case 147: shift = 210; break;
        case 148: shift = 162; break;
        case 149: shift = 192; break;
        case 150: shift = 172; break;
        case 151: shift = 34; break;
        case 152: shift = 146; break;
        case 153: shift = 133; break;
        case 154: shift = 175; break;
        case 155: shift = 180; break;
        case 156: shift = 193; break;
        case 157: shift = 81; break;
        case 158: shift = 80; break;
        case 159: shift = 227; break;
        case 160: shift = 2; break;
        case 161: shift = 197; break;
        case 162: shift = 115; break;
        case 163: shift = 148; break;
        case 164: shift = 53; break;
        case 165: shift = 41; break;
        case 166: shift = 58; break;
        case 167: shift = 29; break;
        case 168: shift = 163; break;
        case 169: shift = 91; break;
        case 170: shift = 101; break;
        case 171: shift = 48; break;
        case 172: shift = 132; break;
        case 173: shift = 70; break;
        case 174: shift = 11; break;
        case 175: shift = 189; break;
        case 176: shift = 222; break;
        case 177: shift = 211; break;
        case 178: shift = 165; break;
        case 179: shift = 205; break;
        case 180: shift = 3; break;
        case 181: shift = 137; break;
        case 182: shift = 124; break;
        case 183: shift = 111; break;
        case 184: shift = 94; break;
        case 185: shift = 176; break;
        case 186: shift = 232; break;
        case 187: shift = 209; break;
        case 188: shift = 136; break;
        case 189: shift = 149; break;
        case 190: shift = 65; break;
        case 191: shift = 238; break;
        case 192: shift = 112; break;
        case 193: shift = 248; break;
        case 194: shift = 77; break;
        case 195: shift = 75; break;
        case 196: shift = 255; break;
        case 197: shift = 69; break;
        case 198: shift = 35; break;
        case 199: shift = 17; break;
        case 200: shift = 131; break;
        case 201: shift = 113; break;
        case 202: shift = 130; break;
        case 203: shift = 24; break;
        case 204: shift = 55; break;
        case 205: shift = 195; break;
        case 206: shift = 20; break;
        case 207: shift = 95; break;
        case 208: shift = 214; break;
        case 209: shift = 32; break;
        case 210: shift = 110; break;
        case 211: shift = 125; break;
        case 212: shift = 114; break;
        case 213: shift = 21; break;
        case 214: shift = 219; break;
        case 215: shift = 200; break;
        case 216: shift = 22; break;
        case 217: shift = 153; break;
        case 218: shift = 78; break;
        case 219: shift = 10; break;
        case 220: shift = 26; break;
        case 221: shift = 204; break;
        case 222: shift = 9; break;
        case 223: shift = 61; break;
        case 224: shift = 98; break;
        case 225: shift = 224; break;
        case 226: shift = 152; break;
        case 227: shift = 198; break;
        case 228: shift = 167; break;
        case 229: shift = 16; break;
        case 230: shift = 186; break;
        case 231: shift = 215; break;
        case 232: shift = 241; break;
        case 233: shift = 236; break;
        case 234: shift = 86; break;
        case 235: shift = 226; break;
        case 236: shift = 225; break;
        case 237: shift = 156; break;
        case 238: shift = 50; break;
        case 239: shift = 18; break;
        case 240: shift = 30; break;
        case 241: shift = 83; break;
        case 242: shift = 184; break;
        case 243: shift = 216; break;
        case 244: shift = 14; break;
        case 245: shift = 218; break;
        case 246: shift = 234; break;
        case 247: shift = 90; break;
        case 248: shift = 201; break;
        case 249: shift = 190; break;
        case 250: shift = 40; break;
        case 251: shift = 203; break;
        case 252: shift = 97; break;
        case 253: shift = 138; break;
        case 254: shift = 57; break;
        default: shift = 251; break;
      }
      int mixed;
      int evenKey = ((mixed = seed ^ key) & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int pos = 0; pos < chars.length; pos++) {
        char c = chars[pos];
        if (pos % 2 == 0) {
          chars[pos] = (char) (c ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        }
        else {
          chars[pos] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      PluginListCellRenderer.stringCache[slot] = new String(chars).intern();
    }
    return PluginListCellRenderer.stringCache[slot];
  }

  private static final String[] strings;

  private static final String[] stringCache;

  // Decrypts the string table read by decodeString.
  static {
    String[] decoded = new String[18];
    int count = 0;
    String encoded = "";
    int length = ""
      .length();
    char chunkLength = '\u0004';
    int position = -1;
    chunks:
    while (true) {
      int seed = 96;
      position++;
      String chunk = encoded.substring(position, position + chunkLength);
      int pass = -1;
      while (true) {
        char[] target = chunk.toCharArray();
        int limit = target.length;
        int index = 0;
        int salt = seed;
        int checkEnd;
        if (limit <= 1) {
          checkEnd = 0;
        }
        else {
          checkEnd = 1;
        }
        while (true) {
          if (checkEnd != 0) {
            if (limit <= index) {
              String value = new String(target).intern();
              switch (pass) {
                case 0:
                  decoded[count++] = value;
                  if ((position += chunkLength) < length) {
                    chunkLength = encoded.charAt(position);
                    break;
                  }
                  strings = decoded;
                  stringCache = new String[18];
                  break chunks;
                default:
                  decoded[count++] = value;
                  if ((position += chunkLength) < length) {
                    chunkLength = encoded.charAt(position);
                    continue chunks;
                  }
                  encoded = "";
                  length = ""
                    .length();
                  chunkLength = '\u0011';
                  position = -1;
                  break;
              }
              seed = 123;
              position++;
              chunk = encoded.substring(position, position + chunkLength);
              pass = 0;
              break;
            }
            checkEnd = 0;
            continue;
          }
          int mixKey = salt;
          char[] buffer = target;
          int offset = index;
          while (true) {
            char current = buffer[offset];
            int mask;
            switch (index % 7) {
              case 0:
                mask = 18;
                break;
              case 1:
                mask = 21;
                break;
              case 2:
                mask = 81;
                break;
              case 3:
                mask = 10;
                break;
              case 4:
                mask = 19;
                break;
              case 5:
                mask = 77;
                break;
              default:
                mask = 106;
                break;
            }
            buffer[offset] = (char) (current ^ (mixKey ^ mask));
            index++;
            if (salt != 0) {
              checkEnd = 1;
              break;
            }
            mixKey = salt;
            buffer = target;
            offset = salt;
          }
        }
      }
    }
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }

}
