/*
 * Builds a Swing panel with up to two checkboxes and an expandable description that can hold
 * links, or leaves the panel empty when the given action fails its check. Nearly every field
 * access and call goes through MemberLookup, which resolves a member from a numeric id and a long
 * key. Each method makes the keys for its callees by XORing its own key with fixed constants.
 * Visible strings come from decrypt, which decodes entries of a static table and caches them.
 * After construction, isTipChecked, shouldShowTips and collectTips read checkbox state back, and
 * collectTips returns null or a list of zero to two strings. Exceptions from reflected calls are
 * unwrapped and rethrown unchecked through sneakyThrow.
 */
package com.intellij.ide.dialogs;

import com.intellij.icons.AllIcons;
import com.intellij.ide.subscription.ActionInfo;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.HtmlBuilder;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBBox;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.SwingHelper;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.codeWithMe.model.MemberLookup;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class SubscriptionTipsPanel extends JPanel {
  
  /**
   * Created in the constructor from a message looked up with no parameters. It is assigned before
   * any early return, so it exists even when the panel stays empty.
   */
  private final JCheckBox notifyCheckBox;
  /**
   * Created from a message whose single parameter is the kind string that the context returns for
   * the action.
   */
  private final JCheckBox tipsCheckBox;
  
  private boolean subscriptionActive;
  private boolean tipsShown;
  private boolean panelBuilt;
  
  private final List<Runnable> listeners = new ArrayList<>();

  // Fields and methods are reached through MemberLookup, resolved with the given key.
  SubscriptionTipsPanel(ClientContext context, long key, ActionInfo action) {
    // The layout is set first so the rows added below can use GridBag constraints. On an early
    // return the panel keeps this layout and has no children.
    super(new GridBagLayout());
    try {
      // Each callee key is this key XORed with its own constant, so one incoming key yields
      // separate keys for message lookup, context queries, application info, the acceptance check,
      // pane creation and the expand label.
      long messageKey = key ^ 0x3132cbdabc27L;
      long actionKey = key ^ 0x193b9f509e5cL;
      long appInfoKey = key ^ 0x4c808ade3e89L;
      long checkKey = key ^ 0x508213820dd9L;
      long paneKey = key ^ 0x282ea78c4830L;
      long labelKey = key ^ 0x1e3f83aa6d8cL;
      // Three boolean fields, resolved by id, start false. The same three ids are set true only
      // further down, so an early return leaves all three false.
      MemberLookup.field(-7673912630817161279L, key).setBoolean(this, false);
      MemberLookup.field(-7673823535809501085L, key).setBoolean(this, false);
      MemberLookup.field(-7673950531421069141L, key).setBoolean(this, false);

      // The char cast keeps the low 16 bits unsigned, so (char) -24189 is 41347. The resulting id,
      // together with the low 32 bits of key, picks the decrypt table entry used as the message
      // id.
      String messageId = decrypt(1988987250 - (char) -24189, 1988856180 + (char) -2154, (int) key);
      Object[] messageParams = new Object[1];
      // The kind string comes from a context method invoked with the action. It is the only
      // parameter of the tips message.
      Object[] kindArgs = MemberLookup.args(action);
      Method kindMethod = MemberLookup.method(-7542747513047160109L, key);
      String kind;
      try {
        kind = (String) kindMethod.invoke(context, kindArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      messageParams[0] = kind;
      // The message lookup is a static method, invoked on null, that takes the id, the derived
      // message key and the parameter array.
      Object[] messageArgs = MemberLookup.args(messageId, messageKey, messageParams);
      Method messageMethod = MemberLookup.method(-7540256949617964660L, key);
      String tipsText;
      try {
        tipsText = (String) messageMethod.invoke(null, messageArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      tipsCheckBox = new JCheckBox(tipsText);
      Object[] notifyArgs = MemberLookup.args(decrypt(1988987250 - (char) -24186, 1988987250 - (char) -4685,
                                                      (int) key), messageKey, new Object[0]);
      Method notifyMethod = MemberLookup.method(-7540256949617964660L, key);
      String notifyText;
      try {
        notifyText = (String) notifyMethod.invoke(null, notifyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      notifyCheckBox = new JCheckBox(notifyText);

      // This stays true unless application info says otherwise, so on the path that checks
      // acceptance the first checkbox row is always added.
      boolean tipsAvailable = true;
      Object[] currentArgs = MemberLookup.args(actionKey);
      Method currentMethod = MemberLookup.method(-7543817184431721654L, key);
      ActionInfo current;
      try {
        // The context returns an ActionInfo, and equals decides which check gates the panel.
        current = (ActionInfo) currentMethod.invoke(context, currentArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // When the given action equals the context's current one, application info decides;
      // otherwise the context's acceptance check decides.
      if (action.equals(current)) {
        Object[] infoArgs = MemberLookup.args(appInfoKey);
        Method infoMethod = MemberLookup.method(-7673774409562753237L, key);
        ApplicationInfoEx info;
        try {
          info = (ApplicationInfoEx) infoMethod.invoke(null, infoArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // A null subscription form id leaves the panel empty with all three flags false. Both
        // checkboxes exist but are never added.
        if (info.getSubscriptionFormId() == null) return;
        tipsAvailable = info.areSubscriptionTipsAvailable();
      }
      else {
        Object[] checkArgs = MemberLookup.args(action, checkKey);
        Method checkMethod = MemberLookup.method(-7718537723808674862L, key);
        boolean accepted;
        try {
          accepted = (Boolean) checkMethod.invoke(context, checkArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // A false result from the context check also returns early and leaves the same empty
        // panel.
        if (!accepted) return;
      }
      // This flag is set true only after one of the two gates has passed, and before any component
      // is added.
      MemberLookup.field(-7673950531421069141L, key).setBoolean(this, true);

      // Rows are anchored top-left, stretch horizontally and take the full horizontal weight.
      GridBag gb = new GridBag()
        .setDefaultAnchor(GridBagConstraints.NORTHWEST)
        .setDefaultWeightX(1.0)
        .setDefaultFill(GridBagConstraints.HORIZONTAL);

      if (tipsAvailable) {
        // The first row is a checkbox read from a field, with a bottom inset of 15. Its matching
        // flag is set true only here, so the flag stays false when tips are unavailable.
        add((JCheckBox) MemberLookup.field(-7673653321642737278L, key).get(this), gb.nextLine().insetBottom(15));
        MemberLookup.field(-7673912630817161279L, key).setBoolean(this, true);
      }
      // This checkbox row and its flag are added whenever a gate passes, whatever tipsAvailable
      // says.
      add((JCheckBox) MemberLookup.field(-7673573049786833530L, key).get(this), gb.nextLine());
      MemberLookup.field(-7673823535809501085L, key).setBoolean(this, true);

      // The description is another message with no parameters. It is turned into a pane by a
      // static method that takes paneKey and the text and returns a JEditorPane.
      Object[] descriptionTextArgs = MemberLookup.args(decrypt(1988987250 - (char) -24187,
                                                               1988987250 - (char) -19768, (int) key), messageKey, new Object[0]);
      Method descriptionTextMethod = MemberLookup.method(-7540256949617964660L, key);
      Object descriptionText;
      try {
        descriptionText = descriptionTextMethod.invoke(null, descriptionTextArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] descrArgs = MemberLookup.args(paneKey, descriptionText);
      Method descrMethod = MemberLookup.method(-7673555011983164495L, key);
      JEditorPane pane;
      try {
        pane = (JEditorPane) descrMethod.invoke(null, descrArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JEditorPane descrPane = pane;
      // Links in the description open through the browser listener. The pane starts hidden and
      // becomes visible only through the expand toggle.
      descrPane.addHyperlinkListener(new BrowserHyperlinkListener());
      descrPane.setVisible(false);

      // This flag is shared by the expand-label callback and the details pane's link listener. It
      // starts false to match the hidden description pane.
      AtomicBoolean showDetails = new AtomicBoolean(false);
      Object[] detailsTextArgs = MemberLookup.args(decrypt(1988987250 - (char) -24184,
                                                           -1988987250 - -(char) -19011, (int) key), messageKey, new Object[0]);
      Method detailsTextMethod = MemberLookup.method(-7540256949617964660L, key);
      Object detailsText;
      try {
        detailsText = detailsTextMethod.invoke(null, detailsTextArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] detailsArgs = MemberLookup.args(paneKey, detailsText);
      Method detailsMethod = MemberLookup.method(-7673555011983164495L, key);
      JEditorPane detailsResult;
      try {
        detailsResult = (JEditorPane) detailsMethod.invoke(null, detailsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JEditorPane detailsPane = detailsResult;
      // The details pane comes from the same static factory. Its links go to
      // PaneHyperlinkListener, which receives this panel, the shared flag and the description
      // pane, and its font is forced to the small font.
      detailsPane.addHyperlinkListener(new PaneHyperlinkListener(this, showDetails, descrPane));
      detailsPane.setFont(JBUI.Fonts.smallFont());

      // Toggles the description pane and notifies the listeners.
      Object[] labelArgs = MemberLookup.args(labelKey, null, AllIcons.General.ArrowDown, (Runnable) () -> {
        try {
          // The callback uses a fixed key of its own rather than the constructor's key.
          long lambdaKey = 103849558558662L;
          boolean shown;
          Object[] getArgs = MemberLookup.emptyArgs();
          Method getMethod = MemberLookup.method(5045029702528054563L, lambdaKey);
          try {
            shown = (Boolean) getMethod.invoke(showDetails, getArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Inverting the value and writing it back flips the flag. Visibility is then set from a
          // fresh read, so the pane follows the stored value. Example: false becomes true, and the
          // pane shows.
          shown = !shown;
          Object[] setArgs = MemberLookup.args(shown);
          Method setMethod = MemberLookup.method(5066479434756642390L, lambdaKey);
          try {
            setMethod.invoke(showDetails, setArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] visibleArgs = MemberLookup.emptyArgs();
          Method visibleMethod = MemberLookup.method(5045029702528054563L, lambdaKey);
          boolean visible;
          try {
            visible = (Boolean) visibleMethod.invoke(showDetails, visibleArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // After the visibility change, a List<Runnable> field of this panel is read and each
          // entry runs in list order on the calling thread.
          descrPane.setVisible(visible);
          ((List<Runnable>) MemberLookup.field(4935446455582657761L, lambdaKey).get(this)).forEach(Runnable::run);
        }
        catch (Throwable t) {
          // Any failure inside the callback leaves it unchecked, because a Runnable cannot declare
          // checked exceptions.
          throw sneakyThrow(t);
        }
      });
      // A static factory builds the ExpandLabel from labelKey, a null second argument, the
      // down-arrow icon and the toggle callback.
      Method labelMethod = MemberLookup.method(-7709010811573933280L, key);
      ExpandLabel label;
      try {
        label = (ExpandLabel) labelMethod.invoke(null, labelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ExpandLabel showMoreLabel = label;
      // The expand label and the details pane share one horizontal row with a top inset of 15. The
      // hidden description pane sits beneath it with a top inset of 10.
      Box line = JBBox.createHorizontalBox();
      line.add(showMoreLabel);
      line.add(detailsPane);
      
      add(line, gb.nextLine().insetTop(15));
      add(descrPane, gb.nextLine().insetTop(10));
    }
    catch (Throwable t) {
      // Checked exceptions from reflection or from callees leave the constructor unchecked, so it
      // needs no throws clause.
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns false when the boolean field resolved with the rebuilt key is false; otherwise it
   * returns whether the checkbox in another field is selected.
   */
  boolean isTipChecked(char high, int middle, char low) {
    try {
      // Rebuilds a 64-bit key: high fills bits 48 to 63, middle bits 16 to 47 and low bits 0 to
      // 15. Shifting left by 32 first drops the sign extension of a negative middle. Example: high
      // 1, middle 2 and low 3 give 0x0001000000020003.
      long key = (long) high << 48 | (long) middle << 32 >>> 16 | (long) low << 48 >>> 48;
      if (!MemberLookup.field(4368744175701841633L, key).getBoolean(this)) {
        return false;
      }
      return ((JCheckBox) MemberLookup.field(4368940536728168610L, key).get(this)).isSelected();
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Same check as isTipChecked, but the key arrives whole: the result is false when its flag is
   * off, otherwise the selection state of a checkbox field.
   */
  boolean shouldShowTips(long key) {
    try {
      if (!MemberLookup.field(-5165804218604862035L, key).getBoolean(this)) {
        return false;
      }
      return ((JCheckBox) MemberLookup.field(-5165760990399379384L, key).get(this)).isSelected();
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Invokes a method with listener as its argument on an object held in a field of the panel. The
   * key is rebuilt in the same layout as isTipChecked, so callers must keep the argument order
   * high, middle, listener, low.
   */
  void addListener(char high, int middle, Runnable listener, char low) {
    try {
      long key = (long) high << 48 | (long) middle << 32 >>> 16 | (long) low << 48 >>> 48;
      Object target = MemberLookup.field(-4052032971984302245L, key).get(this);
      Object[] args = MemberLookup.args(listener);
      Method addMethod = MemberLookup.method(-4246187463607507662L, key);
      try {
        addMethod.invoke(target, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns null when the flag resolved first is false. Otherwise it returns a new list with up to
   * two decoded strings, one for each check that passes. Example: the first check true and the
   * second false give a one-entry list.
   */
  @Nullable
  List<String> collectTips(long key) {
    try {
      // tipKey is split into high, middle and low parts with unsigned shifts, matching the (char,
      // int, char) form that isTipChecked takes; showKey is passed whole to a method that takes a
      // long.
      long tipKey = key ^ 0x4b2ad25e9b3fL;
      int high = (int) (tipKey >>> 48);
      int middle = (int) (tipKey << 16 >>> 32);
      int low = (int) (tipKey << 48 >>> 48);
      long showKey = key ^ 0x1dd276021fd1L;
      if (!MemberLookup.field(-6368158884545883468L, key).getBoolean(this)) {
        return null;
      }
      List<String> feedbackInfo = new ArrayList<>();
      Object[] checkedArgs = MemberLookup.args((char) high, middle, (char) low);
      Method checkedMethod = MemberLookup.method(-6507115162848512489L, key);
      boolean checked;
      try {
        checked = (Boolean) checkedMethod.invoke(this, checkedArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (checked) {
        // Appends a decrypt table entry by invoking a reflected add on feedbackInfo.
        Object[] addArgs = MemberLookup.args(decrypt(357821100 - 5304, -357821100 - -26195, (int) key));
        Method addMethod = MemberLookup.method(-6536432660528937623L, key);
        try {
          addMethod.invoke(feedbackInfo, addArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] showArgs = MemberLookup.args(showKey);
      Method showMethod = MemberLookup.method(-6506915263211018671L, key);
      boolean show;
      try {
        show = (Boolean) showMethod.invoke(this, showArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // When the second check fails, the list is returned with whatever the first check added,
      // which may be nothing.
      if (!show) {
        return feedbackInfo;
      }
      Object[] addArgs = MemberLookup.args(decrypt(357821100 - 5301, 357821100 - 15245, (int) key));
      Method addMethod = MemberLookup.method(-6536432660528937623L, key);
      try {
        addMethod.invoke(feedbackInfo, addArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return feedbackInfo;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Looks up a named theme color whose key is decoded. The fallback is a JBColor built from the
   * RGB integer 2388147 for the light theme and DarculaColors.BLUE for the dark theme.
   */
  @NotNull
  private static JBColor linkColor(long key) {
    return JBColor.namedColor(decrypt(1314763170 + 10807, 1314763170 + 12293, (int) key),
                              new JBColor(new Color(2388147), DarculaColors.BLUE));
  }

  /**
   * Builds an HTML document: a style tag, whose name is decoded, holding CSS for the small font,
   * the disabled label foreground and a link color, then the text inside body, all wrapped in
   * html. HtmlChunk.raw inserts the text as given, so markup in it is rendered.
   */
  private static JEditorPane createDescriptionPane(long key, @NlsContexts.DetailedDescription String text) {
    try {
      long colorKey = key ^ 0x46139f5d7407L;
      JEditorPane descrPane = new SwingHelper.HtmlViewerBuilder().create();
      HtmlBuilder style = new HtmlBuilder();
      HtmlChunk.Element styleTag = HtmlChunk.tag(decrypt(-788517120 - -(char) -32551, -788517120 - -(char) -23665,
                                                          (int) key));
      JBFont font = JBUI.Fonts.smallFont();
      Color foreground = UIUtil.getLabelDisabledForeground();
      Object[] colorArgs = MemberLookup.args(colorKey);
      // The link color comes from a static method invoked with colorKey, which is key XORed with a
      // constant.
      Method colorMethod = MemberLookup.method(-2471731998241615724L, key);
      JBColor linkColor;
      try {
        linkColor = (JBColor) colorMethod.invoke(null, colorArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      style.append(styleTag.addRaw(UIUtil.getCssFontDeclaration(font, foreground, linkColor, null)));
      style.append(HtmlChunk.raw(text).wrapWith(HtmlChunk.body()));
      descrPane.setText(style.wrapWith(HtmlChunk.html()).toString());
      return descrPane;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Uses the running application's info when an application exists, otherwise the shadow instance,
   * so it also works before the application is created. The cast fails with ClassCastException if
   * the instance is not an ApplicationInfoEx.
   */
  private static ApplicationInfoEx getApplicationInfo(long key) {
    ApplicationInfo info = null;
    if (ApplicationManager.getApplication() != null) {
      info = ApplicationInfo.getInstance();
    }
    if (info == null) {
      info = ApplicationInfoImpl.getShadowInstance();
    }
    return (ApplicationInfoEx) info;
  }

  /**
   * Filled once by the static block with eleven entries. decodedStrings holds the decoded form of
   * each entry, null until decrypt first asks for it.
   */
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Builds the table of encoded strings used by decrypt.
  static {
    String[] decodedTable = new String[11];
    int cnt = 0;
    String data = "";
    int dataLen = data.length();
    char chunkSize = 21;
    int offs = -1;
    int xorKey = 58;
    boolean secondPart = false;
    // Reads chunks prefixed by their length: the first length is fixed, and each later length is
    // the char that follows the previous chunk. When the first string runs out, the loop restarts
    // once on the second string with length 22 and xorKey 1; reaching the end of the second string
    // stops it.
    while (true) {
      // offs starts at -1, so the first ++offs gives 0. Later, ++offs steps past the length char,
      // so each substring starts right after it.
      String chunk = data.substring(++offs, offs + chunkSize);
      char[] att = chunk.toCharArray();
      int i = 0;
      do {
        // Each char is XORed with xorKey and with the seven-char pattern, cycled by position.
        // Example: at i = 8 the pattern char at index 8 % 7 = 1 is used.
        att[i] ^= xorKey ^ "~E-j&J<".charAt(i % 7);
        i++;
      }
      while (i < att.length);
      // Each chunk is interned into the next slot. The two strings together must yield at most 11
      // chunks, or cnt runs past the table.
      decodedTable[cnt++] = new String(att).intern();
      offs += chunkSize;
      if (offs < dataLen) {
        chunkSize = data.charAt(offs);
        continue;
      }
      if (secondPart) {
        break;
      }
      data = "";
      dataLen = data.length();
      chunkSize = 22;
      offs = -1;
      xorKey = 1;
      secondPart = true;
    }
    encodedStrings = decodedTable;
    // Decoded values all start null and are filled on demand by decrypt.
    decodedStrings = new String[11];
  }

  // Decodes the string at the given table entry once and caches it.
  private static String decrypt(int id, int key, int seed) {
    // The index is the low 16 bits of id ^ seed ^ 0x71d6, and it must land in 0 to 10 to fit the
    // 11-entry tables. The null check means each entry is decoded once.
    final int arrayIndex = (id ^ seed ^ 0x71d6) & 0xFFFF;
    if (decodedStrings[arrayIndex] == null) {
      char[] enc = encodedStrings[arrayIndex].toCharArray();
      int shift;
      // The low byte of the first encoded char selects a shift from this fixed 256-way table; only
      // the value 255 reaches the default.
      switch (enc[0] & 0xFF) {
        case 0: shift = 206; break;
        case 1: shift = 116; break;
        case 2: shift = 155; break;
        case 3: shift = 195; break;
        case 4: shift = 111; break;
        case 5: shift = 177; break;
        case 6: shift = 240; break;
        case 7: shift = 117; break;
        case 8: shift = 49; break;
        case 9: shift = 60; break;
        case 10: shift = 102; break;
        case 11: shift = 50; break;
        case 12: shift = 29; break;
        case 13: shift = 14; break;
        case 14: shift = 239; break;
        case 15: shift = 13; break;
        case 16: shift = 164; break;
        case 17: shift = 21; break;
        case 18: shift = 182; break;
        case 19: shift = 28; break;
        case 20: shift = 212; break;
        case 21: shift = 237; break;
        case 22: shift = 183; break;
        case 23: shift = 199; break;
        case 24: shift = 92; break;
        case 25: shift = 129; break;
        case 26: shift = 99; break;
        case 27: shift = 158; break;
        case 28: shift = 124; break;
        case 29: shift = 185; break;
        case 30: shift = 153; break;
        case 31: shift = 67; break;
        case 32: shift = 219; break;
        case 33: shift = 2; break;
        case 34: shift = 7; break;
        case 35: shift = 208; break;
        case 36: shift = 191; break;
        case 37: shift = 52; break;
        case 38: shift = 242; break;
        case 39: shift = 137; break;
        case 40: shift = 78; break;
        case 41: shift = 88; break;
        case 42: shift = 11; break;
        case 43: shift = 184; break;
        case 44: shift = 167; break;
        case 45: shift = 211; break;
        case 46: shift = 176; break;
        case 47: shift = 58; break;
        case 48: shift = 64; break;
        case 49: shift = 84; break;
        case 50: shift = 204; break;
        case 51: shift = 9; break;
        case 52: shift = 156; break;
        case 53: shift = 36; break;
        case 54: shift = 226; break;
        case 55: shift = 207; break;
        case 56: shift = 142; break;
        case 57: shift = 210; break;
        case 58: shift = 59; break;
        case 59: shift = 130; break;
        case 60: shift = 188; break;
        case 61: shift = 107; break;
        case 62: shift = 25; break;
        case 63: shift = 74; break;
        case 64: shift = 147; break;
        case 65: shift = 193; break;
        case 66: shift = 248; break;
        case 67: shift = 180; break;
        case 68: shift = 228; break;
        case 69: shift = 232; break;
        case 70: shift = 100; break;
        case 71: shift = 254; break;
        case 72: shift = 216; break;
        case 73: shift = 136; break;
        case 74: shift = 38; break;
        case 75: shift = 75; break;
        case 76: shift = 231; break;
        case 77: shift = 83; break;
        case 78: shift = 247; break;
        case 79: shift = 76; break;
        case 80: shift = 43; break;
        case 81: shift = 89; break;
        case 82: shift = 106; break;
        case 83: shift = 241; break;
        case 84: shift = 55; break;
        case 85: shift = 26; break;
        case 86: shift = 87; break;
        case 87: shift = 250; break;
        case 88: shift = 123; break;
        case 89: shift = 171; break;
        case 90: shift = 73; break;
        case 91: shift = 203; break;
        case 92: shift = 175; break;
        case 93: shift = 170; break;
        case 94: shift = 68; break;
        case 95: shift = 48; break;
        case 96: shift = 17; break;
        case 97: shift = 77; break;
        case 98: shift = 62; break;
        case 99: shift = 249; break;
        case 100: shift = 65; break;
        case 101: shift = 205; break;
        case 102: shift = 133; break;
        case 103: shift = 81; break;
        case 104: shift = 161; break;
        case 105: shift = 34; break;
        case 106: shift = 132; break;
        case 107: shift = 169; break;
        case 108: shift = 63; break;
        case 109: shift = 20; break;
        case 110: shift = 6; break;
        case 111: shift = 101; break;
        case 112: shift = 69; break;
        case 113: shift = 110; break;
        case 114: shift = 146; break;
        case 115: shift = 105; break;
        case 116: shift = 51; break;
        case 117: shift = 85; break;
        case 118: shift = 112; break;
        case 119: shift = 255; break;
        case 120: shift = 223; break;
        case 121: shift = 42; break;
        case 122: shift = 93; break;
        case 123: shift = 33; break;
        case 124: shift = 8; break;
        case 125: shift = 139; break;
        case 126: shift = 172; break;
        case 127: shift = 135; break;
        case 128: shift = 151; break;
        case 129: shift = 252; break;
        case 130: shift = 233; break;
        case 131: shift = 126; break;
        case 132: shift = 121; break;
        case 133: shift = 189; break;
        case 134: shift = 120; break;
        case 135: shift = 98; break;
        case 136: shift = 61; break;
        case 137: shift = 27; break;
        case 138: shift = 23; break;
        case 139: shift = 196; break;
        case 140: shift = 202; break;
        case 141: shift = 179; break;
        case 142: shift = 194; break;
        case 143: shift = 134; break;
        case 144: shift = 109; break;
        case 145: shift = 166; break;
        case 146: shift = 154; break;
        case 147: shift = 115; break;
        case 148: shift = 45; break;
        case 149: shift = 253; break;
        case 150: shift = 95; break;
        case 151: shift = 56; break;
        case 152: shift = 41; break;
        case 153: shift = 57; break;
        case 154: shift = 104; break;
        case 155: shift = 31; break;
        case 156: shift = 1; break;
        case 157: shift = 90; break;
        case 158: shift = 91; break;
        case 159: shift = 222; break;
        case 160: shift = 215; break;
        case 161: shift = 173; break;
        case 162: shift = 4; break;
        case 163: shift = 80; break;
        case 164: shift = 243; break;
        case 165: shift = 201; break;
        case 166: shift = 40; break;
        case 167: shift = 103; break;
        case 168: shift = 174; break;
        case 169: shift = 148; break;
        case 170: shift = 3; break;
        case 171: shift = 190; break;
        case 172: shift = 227; break;
        case 173: shift = 163; break;
        case 174: shift = 22; break;
        case 175: shift = 229; break;
        case 176: shift = 15; break;
        case 177: shift = 82; break;
        case 178: shift = 97; break;
        case 179: shift = 144; break;
        case 180: shift = 251; break;
        case 181: shift = 35; break;
        case 182: shift = 72; break;
        case 183: shift = 94; break;
        case 184: shift = 198; break;
        case 185: shift = 86; break;
        case 186: shift = 32; break;
        case 187: shift = 187; break;
        case 188: shift = 197; break;
        case 189: shift = 214; break;
        case 190: shift = 128; break;
        case 191: shift = 108; break;
        case 192: shift = 24; break;
        case 193: shift = 234; break;
        case 194: shift = 12; break;
        case 195: shift = 19; break;
        case 196: shift = 70; break;
        case 197: shift = 119; break;
        case 198: shift = 192; break;
        case 199: shift = 140; break;
        case 200: shift = 47; break;
        case 201: shift = 209; break;
        case 202: shift = 244; break;
        case 203: shift = 37; break;
        case 204: shift = 10; break;
        case 205: shift = 218; break;
        case 206: shift = 16; break;
        case 207: shift = 141; break;
        case 208: shift = 152; break;
        case 209: shift = 0; break;
        case 210: shift = 225; break;
        case 211: shift = 200; break;
        case 212: shift = 114; break;
        case 213: shift = 160; break;
        case 214: shift = 118; break;
        case 215: shift = 162; break;
        case 216: shift = 127; break;
        case 217: shift = 53; break;
        case 218: shift = 157; break;
        case 219: shift = 181; break;
        case 220: shift = 131; break;
        case 221: shift = 245; break;
        case 222: shift = 165; break;
        case 223: shift = 213; break;
        case 224: shift = 30; break;
        case 225: shift = 5; break;
        case 226: shift = 44; break;
        case 227: shift = 18; break;
        case 228: shift = 230; break;
        case 229: shift = 122; break;
        case 230: shift = 113; break;
        case 231: shift = 150; break;
        case 232: shift = 96; break;
        case 233: shift = 246; break;
        case 234: shift = 125; break;
        case 235: shift = 46; break;
        case 236: shift = 186; break;
        case 237: shift = 149; break;
        case 238: shift = 220; break;
        case 239: shift = 235; break;
        case 240: shift = 138; break;
        case 241: shift = 168; break;
        case 242: shift = 236; break;
        case 243: shift = 54; break;
        case 244: shift = 71; break;
        case 245: shift = 159; break;
        case 246: shift = 66; break;
        case 247: shift = 217; break;
        case 248: shift = 224; break;
        case 249: shift = 178; break;
        case 250: shift = 39; break;
        case 251: shift = 221; break;
        case 252: shift = 145; break;
        case 253: shift = 238; break;
        case 254: shift = 79; break;
        default: shift = 143; break;
      }
      // key ^ seed supplies two starting bytes, its lowest byte and its second byte. Each has the
      // shift subtracted and is wrapped into 0 to 255. Example: a low byte of 10 with a shift of
      // 20 gives -10, corrected to 246.
      int masked = key ^ seed;
      int key1 = (masked & 0xFF) - shift;
      if (key1 < 0) {
        key1 += 256;
      }
      int key2 = ((masked & 0xFFFF) >>> 8) - shift;
      if (key2 < 0) {
        key2 += 256;
      }
      // Even positions use the first running key and odd positions the second. After each char is
      // XORed, its key becomes itself rotated right by 3 within a byte, XORed with the decoded
      // char and masked to 8 bits, so each char depends on all earlier chars of the same parity.
      for (int i = 0; i < enc.length; i++) {
        if (i % 2 == 0) {
          enc[i] = (char) (enc[i] ^ key1);
          key1 = ((key1 >>> 3 | key1 << 5) ^ enc[i]) & 0xFF;
        }
        else {
          enc[i] = (char) (enc[i] ^ key2);
          key2 = ((key2 >>> 3 | key2 << 5) ^ enc[i]) & 0xFF;
        }
      }
      // The decoded string is interned and cached, so later calls with the same index return it
      // without decoding again.
      decodedStrings[arrayIndex] = new String(enc).intern();
    }
    return decodedStrings[arrayIndex];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // T is inferred as RuntimeException at the call sites, so the compiler accepts rethrowing any
    // Throwable, and the JVM throws it unchanged. The RuntimeException return type lets callers
    // write throw sneakyThrow(t), which ends control flow there.
    throw (T) thrown;
  }
}
