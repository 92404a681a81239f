/*
 * Builds the content panel of a banner for a SharingSession. It holds an HTML info text, a
 * commands line, a card with an approve button and a second button above a hidden progress label,
 * and a state card with consent checkboxes. Almost every call and field access goes through
 * MemberLookup, which resolves a Method or Field from a numeric identifier plus a long key; each
 * method derives its per-call keys from its own key by XOR with fixed constants. Display strings
 * come from decryptString, which unmasks entries of stringTable (filled once at class load) and
 * memoizes them in stringCache. Session state reaches the widgets through consumers handed to
 * resolved calls on the session, checkbox clicks write back to it, and null arguments or results
 * end in reportError, which always throws.
 */
package com.intellij.ide.codewithme.ui;

import com.intellij.ide.codewithme.ConsentKeyUtil;
import com.intellij.ide.dialogs.ConsentEntryComponent;
import com.intellij.ide.a.i.dispatch.CardEvent;
import com.intellij.ide.a.i.dispatch.CardState;
import com.intellij.ide.a.i.dispatch.ConsentValue;
import com.intellij.ide.a.i.dispatch.SharingSession;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;

import com.jetbrains.codeWithMe.model.MemberLookup;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

class AccessSettingsPanel extends AbstractBannerPanel<SharingSession> {

  /**
   * Filled once by the static block with 31 masked entries; decryptString reads them by index and
   * never writes them.
   */
  private static final String[] stringTable;
  /**
   * Same length as stringTable: slot i stays null until stringTable[i] is first requested, then
   * holds its unmasked, interned form.
   */
  private static final String[] stringCache;

  static {
    // Both blocks together may supply at most 31 chunks, otherwise the store at count++ throws
    // ArrayIndexOutOfBoundsException.
    String[] decoded = new String[31];
    int count = 0;
    String data = "";
    int dataLength = ""
      .length();
    // Length of the first chunk; every later length is read from the char that directly follows
    // the previous chunk in the data.
    char chunkLength = '\u001f';
    // Starts at -1 because the loop increments before each substring: the first chunk starts at 0
    // and each later one starts one past its length char.
    int offset = -1;
    int xorKey = 110;
    boolean secondPart = false;
    while (true) {
      offset++;
      char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      // The do-while touches index 0 before testing the length, so every chunk must be at least
      // one char long.
      do {
        int mask;
        // The mask repeats every seven positions, so index 8 uses the same mask as index 1; it is
        // XORed with the block key, e.g. index 0 of the first block flips the bits of 110 ^ 124 =
        // 18.
        switch (index % 7) {
          case 0: mask = 124; break;
          case 1: mask = 95; break;
          case 2: mask = 51; break;
          case 3: mask = 90; break;
          case 4: mask = 114; break;
          case 5: mask = 35; break;
          default: mask = 87; break;
        }
        chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
        index++;
      } while (index < chars.length);
      // One table entry per chunk, interned so equal entries share one instance.
      decoded[count++] = new String(chars).intern();
      offset += chunkLength;
      // More data remains in this block: the char at offset is the next chunk's length, and the
      // increment at the loop head steps past it.
      if (offset < dataLength) {
        chunkLength = data.charAt(offset);
        continue;
      }
      // The loop ends only once the second block has run out; running out of the first block falls
      // through to the switch below.
      if (secondPart) {
        break;
      }
      // the table continues in a second encoded block with its own key
      data = "";
      dataLength = ""
        .length();
      chunkLength = '\u001a';
      // Reset to -1 for the same reason as in the first block, so the second block is also read
      // from its index 0.
      offset = -1;
      xorKey = 50;
      secondPart = true;
    }
    // Both fields are assigned only after both blocks are read, so decryptString never sees a
    // partly filled table.
    stringTable = decoded;
    stringCache = new String[31];
  }

  /**
   * requireSession is evaluated as a superclass constructor argument, so a null session throws
   * IllegalArgumentException before the superclass constructor runs. The ConsentKeyUtil lookup
   * takes a string from decryptString and a key derived by XOR, and the third argument is another
   * XOR of key; a different key changes every derived value.
   */
  AccessSettingsPanel(@NotNull SharingSession session, long key) {
    super(requireSession(session),
          ConsentKeyUtil.lookup(decryptString(-314961210 + -(char) -22637, -314961210 + -(char) -18258, (int) key), key ^ 0xCFA506F4FACL),
          key ^ 0x6524A834D2F5L);
  }

  /**
   * On null, reportError(0) throws (code 0 takes every default branch: three-part message,
   * IllegalArgumentException), so the return is reached only with a non-null session.
   */
  private static SharingSession requireSession(SharingSession session) {
    if (session == null) {
      reportError(0);
    }
    return session;
  }

  /**
   * Resolves and assembles the rows of the main panel in a fixed order, then checks the result
   * before returning it.
   */
  @Override
  @NotNull
  JPanel createContentPanel(long key) {
    // Each sub-key is key XOR its own constant and feeds exactly one resolved call, so the lines
    // are independent of each other but any constant change alters what that call receives.
    long layoutKey = key ^ 0x4565D82CC85L;
    long messageKey = key ^ 0x75A55EE6C052L;
    long approveKey = key ^ 0x3E269A83882CL;
    long commandsKey = key ^ 0x72258404462CL;
    long progressKey = key ^ 0x12D273A578DL;
    long secondButtonKey = key ^ 0xD91542DF9C1L;
    long buttonRowKey = key ^ 0x49E4C22095D2L;
    long pairKey = key ^ 0x40F703B65309L;
    // A 64-bit key is split into a top 16-bit part, a middle 32-bit part and a low 16-bit part;
    // for 0x0001000000020003 that gives 1, 2 and 3. The callee reassembles the same value from
    // these three parts.
    int pairKeyHigh = (int) (pairKey >>> 48);
    int pairKeyMiddle = (int) ((pairKey << 16) >>> 32);
    int pairKeyLow = (int) ((pairKey << 48) >>> 48);
    long actionRowKey = key ^ 0x60FC4F4D33D0L;
    int actionRowKeyHigh = (int) (actionRowKey >>> 48);
    int actionRowKeyMiddle = (int) ((actionRowKey << 16) >>> 32);
    int actionRowKeyLow = (int) ((actionRowKey << 48) >>> 48);
    long cardKey = key ^ 0x180C33C59D90L;
    int cardKeyHigh = (int) (cardKey >>> 48);
    int cardKeyMiddle = (int) ((cardKey << 16) >>> 32);
    int cardKeyLow = (int) ((cardKey << 48) >>> 48);
    long stateCardKey = key ^ 0x43B998FD87B9L;
    // The main panel comes from a resolved static call (null target) that receives a fresh
    // GridBagLayout.
    JBPanel panel = (JBPanel) invoke(-1669440308768935087L, key, null, MemberLookup.pack(new GridBagLayout(), layoutKey));
    // These defaults make every cell fill both ways, anchor top-left and take horizontal weight 1,
    // so each row stretches to the panel width.
    GridBag gridBag = new GridBag().setDefaultFill(GridBagConstraints.BOTH).setDefaultAnchor(GridBagConstraints.NORTHWEST).setDefaultWeightX(1.0);
    // Message lookups share one pattern: a string from decryptString, messageKey and an empty
    // argument array passed to the same resolved static method.
    Object approveText = invoke(-1500010015679465991L, key, null,
                                MemberLookup.pack(decryptString(-474997680 - -(char) -14212, -474997680 - -(char) -22743, (int) key), messageKey, new Object[0]));
    SharingSession session = (SharingSession) readField(-1669676483882624759L, key, this);
    invoke(-1671747373484729195L, key, null, MemberLookup.pack(session));
    // Captures the session read just above; pressing the approve button calls approve on it.
    Runnable r = () -> {
      session.approve();
    };
    JButton approveButton = (JButton) invoke(-1635476979133865512L, key, this, MemberLookup.pack(approveKey, approveText, r));
    JEditorPane editorPane = new SwingHelper.HtmlViewerBuilder().create();
    // The HTML pane uses the default stylesheet with two loaded sheets added to it in order, and
    // the editor kit is rebuilt around the combined sheet.
    StyleSheet defaultResult = StyleSheetUtil.getDefaultStyleSheet();
    defaultResult.addStyleSheet(StyleSheetUtil.loadStyleSheet(decryptString(-474997680 - -(char) -14209, -474997680 - -31452, (int) key)));
    defaultResult.addStyleSheet(StyleSheetUtil.loadStyleSheet(decryptString(-474997680 - -(char) -14210, -474997680 - -(char) -17737, (int) key)));
    editorPane.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(defaultResult).build());
    String infoText = (String) invoke(-1500010015679465991L, key, null,
                                      MemberLookup.pack(decryptString(-474997680 - -(char) -14215, -474997680 - -(char) -8580, (int) key), messageKey, new Object[0]));
    editorPane.setText(infoText);
    // Links in the info text go to BrowserHyperlinkListener instead of being followed inside the
    // pane.
    editorPane.addHyperlinkListener(new BrowserHyperlinkListener());
    JPanel commandsLine = (JPanel) invoke(-1606685461076212723L, key, this, MemberLookup.pack(commandsKey));
    String accessFromText = (String) invoke(-1500010015679465991L, key, null,
                                            MemberLookup.pack(decryptString(-474997680 - -(char) -14216, -474997680 - -(char) -28161, (int) key), messageKey, new Object[0]));
    // Shown with the animated busy icon before the text; it starts hidden, and only the consumer
    // below can show it.
    JLabel progressLabel = new JLabel(accessFromText, AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
    // The scaled 14-pixel top border separates the label from the button row placed above it.
    progressLabel.setBorder(JBUI.Borders.emptyTop(14));
    progressLabel.setVisible(false);
    SharingSession sessionTemp0 = (SharingSession) readField(-1669676483882624759L, key, this);
    // A null event hides the label; otherwise visibility is the Boolean returned by a resolved
    // call on the event. Its key is a fixed constant, not derived from the method's key.
    Consumer<CardEvent> consumer = cardEvent -> {
      long eventKey = 3873848307667L;
      boolean visible = cardEvent != null
                        && (Boolean) invoke(3288106368171675911L, eventKey, cardEvent, MemberLookup.pack(eventKey ^ 0x40F99319887FL));
      progressLabel.setVisible(visible);
    };
    // Hands the consumer, a static field value and progressKey to a resolved call on the session,
    // so later card events toggle the progress label.
    invoke(-1718840730665177850L, key, sessionTemp0,
           MemberLookup.pack(readField(-1712000325794901142L, key, null), progressKey, consumer));
    // Approve button first, then a second button built by a resolved call on this.
    JComponent[] buttons = new JComponent[2];
    buttons[0] = approveButton;
    buttons[1] = (JButton) invoke(-1679490200218481947L, key, this, MemberLookup.pack(secondButtonKey));
    Object buttonRow = invoke(-1664688818909692117L, key, null, MemberLookup.pack(buttonRowKey, buttons));
    // Arguments follow buildPairPanel's parameter order, so the button row sits on top and the
    // progress label under it.
    JPanel rightPanel = (JPanel) invoke(-1606797108138790068L, key, null,
                                        MemberLookup.pack((char) pairKeyHigh, pairKeyMiddle, buttonRow, (char) pairKeyLow, progressLabel));
    Object cardIcon = readField(-1668915261819283300L, key, this);
    CardState state = (CardState) readField(-1669676483882624759L, key, this);
    JBPanel emptyPanel = new JBPanel();
    SharingSession sessionTemp1 = (SharingSession) readField(-1669676483882624759L, key, this);
    // Arguments follow buildActionRow's order; the approve button is passed in so the session can
    // enable or disable it.
    Object actionRow = invoke(-1607104904123419927L, key, this,
                              MemberLookup.pack(sessionTemp1, approveButton, (char) actionRowKeyHigh, actionRowKeyMiddle, (char) actionRowKeyLow));
    // The first card gets the icon and state read from this, an empty panel, the action row, two
    // nulls, false, and cardKey split into its three parts.
    CardPanel cardPanel = (CardPanel) invoke(-1603750808071035649L, key, null,
                                             MemberLookup.pack(cardIcon, state, emptyPanel, actionRow, null, (char) cardKeyHigh, null,
                                                               cardKeyMiddle, (char) cardKeyLow, false));
    // Info pane and commands line each span a whole line, the first card takes a single cell, and
    // the state card spans its line with a 16-pixel top inset and weighty 1.0, so it alone absorbs
    // extra height.
    panel.add(editorPane, gridBag.nextLine().next().coverLine());
    panel.add(commandsLine, gridBag.nextLine().next().coverLine());
    panel.add(cardPanel, gridBag.nextLine().next());
    CardState state2 = (CardState) readField(-1669676483882624759L, key, this);
    Object stateText = invoke(-1500010015679465991L, key, null,
                              MemberLookup.pack(decryptString(-474997680 - -(char) -14213, -474997680 - -(char) -14808, (int) key), messageKey, new Object[0]));
    Object stateToolTip = invoke(-1500010015679465991L, key, null,
                                 MemberLookup.pack(decryptString(-474997680 - -(char) -14214, 474997680 - (char) -23788, (int) key), messageKey, new Object[0]));
    CardPanel cardPanel2 = (CardPanel) invoke(-1670540512762137104L, key, this,
                                              MemberLookup.pack(state2, rightPanel, stateText, stateCardKey, true, stateToolTip, true, null, false));
    panel.add(cardPanel2, gridBag.nextLine().next().coverLine().insetTop(16).weighty(1.0));
    // The null check runs only for positive keys; code 1 throws IllegalStateException.
    if (key > 0L && panel == null) {
      reportError(1);
    }
    return panel;
  }

  /**
   * Makes a panel through a resolved call and gives it a GroupLayout whose horizontal group is an
   * empty sequential group and whose vertical group is an empty baseline-aligned parallel group.
   * The layout is set on the same panel it was built for, as GroupLayout requires. For positive
   * keys a null panel throws via code 2.
   */
  @NotNull
  private JPanel createLayoutPanel(long key) {
    JBPanel myEditorPanel = (JBPanel) invoke(-5838305091907897793L, key, null, MemberLookup.pack(key ^ 0xB24250FEF6EL));
    GroupLayout layout = new GroupLayout(myEditorPanel);
    GroupLayout.SequentialGroup vScrollGroup = layout.createSequentialGroup();
    GroupLayout.ParallelGroup vTextGroup = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
    layout.setHorizontalGroup(vScrollGroup);
    layout.setVerticalGroup(vTextGroup);
    myEditorPanel.setLayout(layout);

    if (key > 0L && myEditorPanel == null) {
      reportError(2);
    }
    return myEditorPanel;
  }

  /**
   * Stacks two components in one left-aligned column inside a panel from a resolved call. The
   * three key parts rebuild the caller's key; e.g. parts 1, 2 and 3 give 0x0001000000020003. A
   * null topComponent throws via code 3 and a null bottomComponent via code 4, both
   * IllegalArgumentException.
   */
  @NotNull
  private static JPanel buildPairPanel(@NotNull char keyHigh, @NotNull int keyMiddle, @NotNull JComponent topComponent, char keyLow,
                                       @NotNull JComponent bottomComponent) {
    long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    long panelKey = key ^ 0x39F6A2BDFA4BL;
    if (topComponent == null) {
      reportError(3);
    }
    Object created = bottomComponent;
    if (keyMiddle >= 0) {
      if (bottomComponent == null) {
        reportError(4);
      }
      created = invoke(-4909171391472098534L, key, null, MemberLookup.pack(panelKey));
    }
    JBPanel panel = (JBPanel) created;
    // GroupLayout must be built with the container it is installed on; it rejects layout requests
    // from any other container.
    GroupLayout groupLayout = new GroupLayout(panel);
    panel.setLayout(groupLayout);
    GroupLayout.ParallelGroup horizontalGroup = groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
    GroupLayout.SequentialGroup verticalGroup = groupLayout.createSequentialGroup();
    groupLayout.setHorizontalGroup(horizontalGroup);
    groupLayout.setVerticalGroup(verticalGroup);
    // GroupLayout needs every component in both the horizontal and the vertical group, so each
    // component is added to both.
    horizontalGroup.addComponent(topComponent).addComponent(bottomComponent);
    // The trailing gap (min 0, preferred 0, max Short.MAX_VALUE) soaks up extra height, keeping
    // both components at the top.
    verticalGroup.addComponent(topComponent).addComponent(bottomComponent).addGap(0, 0, Short.MAX_VALUE);
    // For a non-negative top part, a null panel throws via code 5 (IllegalStateException).
    if (keyHigh >= '\0' && panel == null) {
      reportError(5);
    }
    return panel;
  }

  /**
   * Builds the column of consent rows for the first card. A null session throws via code 6 and a
   * null button via code 7. The panel gets a GroupLayout whose parallel group and sequential group
   * are handed to the row helpers, which append rows to them.
   */
  @NotNull
  private JComponent buildActionRow(@NotNull SharingSession session, @NotNull JButton button, char keyHigh, int keyMiddle, char keyLow) {
    long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    long panelKey = key ^ 0x19FDEE469A92L;
    long enabledKey = key ^ 0x61D16877645DL;
    long checkBoxRowKey = key ^ 0x5E39CD8387EL;
    long valueKey = key ^ 0x285D6DDE660BL;
    int valueKeyHigh = (int) (valueKey >>> 48);
    int valueKeyMiddle = (int) ((valueKey << 16) >>> 32);
    int valueKeyLow = (int) ((valueKey << 48) >>> 48);
    long optionRowKey = key ^ 0xCA87A1C37C4L;
    if (session == null) {
      reportError(6);
    }
    Object created = button;
    if (keyHigh >= '\0') {
      if (button == null) {
        reportError(7);
      }
      created = invoke(-2664373228315556925L, key, null, MemberLookup.pack(panelKey));
    }
    JBPanel panel = (JBPanel) created;
    GroupLayout groupLayout = new GroupLayout(panel);
    GroupLayout.ParallelGroup horizontalGroup = groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
    GroupLayout.SequentialGroup verticalGroup = groupLayout.createSequentialGroup();
    groupLayout.setHorizontalGroup(horizontalGroup);
    groupLayout.setVerticalGroup(verticalGroup);
    panel.setLayout(groupLayout);
    // The session pushes booleans into this consumer, so the approve button is enabled only while
    // the session says so.
    Consumer<Boolean> boolConsumer = b -> button.setEnabled(b);
    Object sessionAny = readField(-2702207236183592670L, key, null);
    invoke(-2597148126272315690L, key, session, MemberLookup.pack(sessionAny, enabledKey, boolConsumer));
    // Arguments follow addCheckBoxRow's order; the checkbox row always goes in first.
    invoke(-2710401709245574241L, key, this, MemberLookup.pack(session, groupLayout, horizontalGroup, verticalGroup, checkBoxRowKey));
    // Resolved call on the session returning the ConsentValue for the optional second row;
    // valueKey is passed split into its three parts.
    ConsentValue value = (ConsentValue) invoke(-2596134013954912911L, key, session,
                                               MemberLookup.pack((char) valueKeyHigh, valueKeyMiddle, readField(-2702484127173391603L, key, null),
                                                                 (char) valueKeyLow));
    // The option row is added only when the session returns a non-null value, so the panel may
    // hold one row or two.
    if (keyLow >= '\0' && value != null) {
      invoke(-2710344275827379856L, key, null, MemberLookup.pack(session, groupLayout, horizontalGroup, verticalGroup, optionRowKey, value));
    }

    // Code 8 reports a null result as IllegalStateException.
    if (keyLow >= '\0' && panel == null) {
      reportError(8);
    }
    return panel;
  }

  /**
   * Appends one row to the caller's groups: a checkbox next to a ConsentEntryComponent. Codes 9 to
   * 12 report a null session, layout, horizontalGroup or verticalGroup; the last three are checked
   * only for non-negative (or, for horizontalGroup, positive) keys.
   */
  private void addCheckBoxRow(@NotNull SharingSession session, @NotNull GroupLayout layout, @NotNull GroupLayout.ParallelGroup horizontalGroup,
                              @NotNull GroupLayout.SequentialGroup verticalGroup, long key) {
    long textKey = key ^ 0x10BA8D73CBFCL;
    long checkBoxKey = key ^ 0x3A8E94A0CB88L;
    long selectedKey = key ^ 0x6432F4AF5C23L;
    long registerKey = key ^ 0x19F35492071L;
    long valueKey = key ^ 0x2DBEF1065E75L;
    int valueKeyHigh = (int) (valueKey >>> 48);
    int valueKeyMiddle = (int) ((valueKey << 16) >>> 32);
    int valueKeyLow = (int) ((valueKey << 48) >>> 48);
    long componentKey = key ^ 0x2606FD1DE096L;
    if (session == null) {
      reportError(9);
    }
    if (key >= 0L && layout == null) {
      reportError(10);
    }
    if (key > 0L && horizontalGroup == null) {
      reportError(11);
    }
    Object textResult = verticalGroup;
    if (key >= 0L) {
      if (verticalGroup == null) {
        reportError(12);
      }
      // The checkbox label comes from the message lookup, keyed by textKey.
      textResult = invoke(-2269671510355427753L, key, null,
                          MemberLookup.pack(decryptString(807784410 + 8081, 807784410 - 14369, (int) key), textKey, new Object[0]));
    }
    String text = (String) textResult;
    JCheckBox checkBox = (JCheckBox) invoke(-2070397195569431359L, key, null, MemberLookup.pack(checkBoxKey, text + ""));
    // Lets the session push the selected state; setSelected does not fire ActionListeners, so a
    // pushed value is not written back by the listener below.
    Consumer<Boolean> booleanConsumer = b -> checkBox.setSelected(b);
    Object sessionAny1 = readField(-2161216314338621092L, key, null);
    invoke(-2050520562883647832L, key, session, MemberLookup.pack(sessionAny1, selectedKey, booleanConsumer));
    // On a user click, the checkbox's new state goes to a resolved call on the session; the key is
    // a fixed constant, independent of the method's key.
    checkBox.addActionListener(e -> {
      long eventKey = 139380864850381L;
      Object sessionAny2 = readField(1886915135013171570L, eventKey, null);
      invoke(1991973023194360195L, eventKey, session,
             MemberLookup.pack(sessionAny2, eventKey ^ 0x798EC3E085BFL, Boolean.valueOf(checkBox.isSelected())));
    });
    // Registers the checkbox with this through a resolved call.
    invoke(-2097631026190096049L, key, this, MemberLookup.pack(checkBox, registerKey));
    ConsentValue value = (ConsentValue) invoke(-2051767599868365553L, key, session,
                                               MemberLookup.pack((char) valueKeyHigh, valueKeyMiddle, readField(-2161634318042421458L, key, null),
                                                                 (char) valueKeyLow));
    // The consent details shown to the right of the checkbox, built from the session's
    // ConsentValue.
    ConsentEntryComponent component = new ConsentEntryComponent(componentKey, value);
    // Horizontally the checkbox comes before the component; vertically a scaled 14-pixel gap comes
    // first, then both components are baseline-aligned so their text lines up.
    horizontalGroup.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(component));
    verticalGroup.addGap(JBUI.scale(14))
      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox)
                  .addComponent(component));
  }

  /**
   * Same row shape as addCheckBoxRow, but static, built from the option the caller already
   * fetched, not registered with this, and placed after a 3-pixel gap so it sits close under the
   * row above. Codes 13 to 17 report null arguments.
   */
  private static void addOptionRow(@NotNull SharingSession session, @NotNull GroupLayout layout, @NotNull GroupLayout.ParallelGroup horizontalGroup,
                                   @NotNull GroupLayout.SequentialGroup verticalGroup, @NotNull long key, @NotNull ConsentValue option) {
    long textKey = key ^ 0x19F16BB7C446L;
    long checkBoxKey = key ^ 0x33C57264C432L;
    long selectedKey = key ^ 0x6D79126B5399L;
    long componentKey = key ^ 0x2F4D1BD9EF2CL;
    if (session == null) {
      reportError(13);
    }
    if (key >= 0L && layout == null) {
      reportError(14);
    }
    if (key > 0L && horizontalGroup == null) {
      reportError(15);
    }
    if (key >= 0L && verticalGroup == null) {
      reportError(16);
    }
    Object textResult = option;
    if (key >= 0L) {
      if (option == null) {
        reportError(17);
      }
      textResult = invoke(-1208503454936026643L, key, null,
                          MemberLookup.pack(decryptString(-689821410 - 18510, -689821410 + -(char) -30443, (int) key), textKey, new Object[0]));
    }
    String text = (String) textResult;
    JCheckBox checkBox = (JCheckBox) invoke(-1369531945215954053L, key, null, MemberLookup.pack(checkBoxKey, text + ""));
    Consumer<Boolean> booleanConsumer = b -> checkBox.setSelected(b);
    Object sessionAny3 = readField(-1316576090074548888L, key, null);
    invoke(-1427325374359164654L, key, session, MemberLookup.pack(sessionAny3, selectedKey, booleanConsumer));
    checkBox.addActionListener(e -> {
      long eventKey = 48020611904223L;
      Object sessionAny4 = readField(-5675464334441502226L, eventKey, null);
      invoke(-5713170712691572079L, eventKey, session,
             MemberLookup.pack(sessionAny4, eventKey ^ 0x2CE64A932EADL, Boolean.valueOf(checkBox.isSelected())));
    });
    ConsentEntryComponent component = new ConsentEntryComponent(componentKey, option);
    horizontalGroup.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(component));
    verticalGroup.addGap(JBUI.scale(3))
      .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox)
                  .addComponent(component));
  }

  /**
   * Always throws, never returns. Codes 1, 2, 5 and 8 mark a null result and become
   * IllegalStateException with a two-part message; every other code marks a null argument and
   * becomes IllegalArgumentException with three parts. Example: code 14 (null layout in
   * addOptionRow) takes the same first part as code 10, the shared default second part and the
   * third part grouped with 13 to 17.
   */
  private static void reportError(int code) {
    long key = 41140206895847L;
    String completeFormat = switch (code) {
      case 1, 2, 5, 8 -> decryptString(-1284879210 - -(char) -16426, 1284748140 + (char) -637, (int) key);
      default -> decryptString(-1284879210 - -(char) -16425, 1284879210 - (char) -3331, (int) key);
    };
    int parameterCount = switch (code) {
      case 1, 2, 5, 8 -> 2;
      default -> 3;
    };
    // Length must match the placeholders in the chosen format, two or three.
    Object[] parameters = new Object[parameterCount];
    switch (code) {
      case 1:
      case 2:
      case 5:
      case 8:
        parameters[0] = decryptString(-1284879210 - -(char) -16428, 1284879210 - (char) -14317, (int) key);
        break;
      case 3:
        parameters[0] = decryptString(-1284879210 - -(char) -16429, 1284879210 - (char) -5169, (int) key);
        break;
      case 4:
        parameters[0] = decryptString(-1284879210 - -(char) -16430, 1284879210 - (char) -8765, (int) key);
        break;
      case 7:
        parameters[0] = decryptString(-1284879210 - -(char) -16415, -1284879210 - -(char) -1390, (int) key);
        break;
      case 10:
      case 14:
        parameters[0] = decryptString(-1284879210 - -(char) -16416, 1284879210 - (char) -8209, (int) key);
        break;
      case 11:
      case 15:
        parameters[0] = decryptString(-1284879210 - -(char) -16417, 1284879210 - (char) -17651, (int) key);
        break;
      case 12:
      case 16:
        parameters[0] = decryptString(-1284879210 - -(char) -16418, -1284879210 - -(char) -19472, (int) key);
        break;
      case 17:
        parameters[0] = decryptString(-1284879210 - -(char) -16419, 1284879210 - (char) -17965, (int) key);
        break;
      default:
        parameters[0] = decryptString(-1284879210 - -(char) -16427, 1284748140 + (char) -8209, (int) key);
        break;
    }
    switch (code) {
      case 1:
        parameters[1] = decryptString(-1284879210 - -(char) -16421, -1284879210 - -(char) -1675, (int) key);
        break;
      case 2:
        parameters[1] = decryptString(-1284879210 - -(char) -16422, -1284879210 - -(char) -8184, (int) key);
        break;
      case 5:
        parameters[1] = decryptString(-1284879210 - -(char) -16407, -1284879210 - -(char) -12675, (int) key);
        break;
      case 8:
        parameters[1] = decryptString(-1284879210 - -(char) -16408, -1284748140 + -(char) -2562, (int) key);
        break;
      default:
        parameters[1] = decryptString(-1284879210 - -(char) -16420, -1284879210 - -(char) -3169, (int) key);
        break;
    }
    // Codes 1, 2, 5 and 8 leave this switch at once because their array has only two slots.
    switch (code) {
      case 1:
      case 2:
      case 5:
      case 8:
        break;
      case 3:
      case 4:
        parameters[2] = decryptString(-1284879210 - -(char) -16410, 1284879210 - (char) -7139, (int) key);
        break;
      case 6:
      case 7:
        parameters[2] = decryptString(-1284879210 - -(char) -16411, 1284748140 + (char) -12458, (int) key);
        break;
      case 9:
      case 10:
      case 11:
      case 12:
        parameters[2] = decryptString(-1284879210 - -(char) -16412, 1284748140 + (char) -8469, (int) key);
        break;
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
        parameters[2] = decryptString(-1284879210 - -(char) -16413, 1284879210 - (char) -9486, (int) key);
        break;
      default:
        parameters[2] = decryptString(-1284879210 - -(char) -16409, 1284748140 + (char) -9398, (int) key);
        break;
    }
    String formattedMessage = String.format(completeFormat, parameters);

    throw switch (code) {
      case 1, 2, 5, 8 -> new IllegalStateException(formattedMessage);
      default -> new IllegalArgumentException(formattedMessage);
    };
  }

  // Calls a member resolved through MemberLookup and lets the callee's own exception through unchanged.
  private static Object invoke(long methodKey, long key, Object target, Object[] args) {
    // MemberLookup turns the identifier and key into a Method; a null target means the method is
    // static. An IllegalAccessException is rethrown unchanged through sneakyThrow, without being
    // wrapped.
    Method method = MemberLookup.method(methodKey, key);
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    }
    catch (IllegalAccessException e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Resolves a Field the same way; a null target reads a static field. IllegalAccessException is
   * rethrown unchanged through sneakyThrow.
   */
  private static Object readField(long fieldKey, long key, Object target) {
    try {
      return MemberLookup.field(fieldKey, key).get(target);
    }
    catch (IllegalAccessException e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Returns entry cacheIndex of stringTable, unmasked and cached. The index is (offset ^ mixConst
   * ^ 3712) & 0xFFFF and must land in 0..30; e.g. offset 0x0E85 with mixConst 0 gives 0x0E85 ^
   * 0x0E80 = 5. Any other result throws ArrayIndexOutOfBoundsException.
   */
  private static String decryptString(int offset, int seed, int mixConst) {
    int cacheIndex = (offset ^ mixConst ^ 3712) & 0xFFFF;

    // Unmasking happens only on the first request for an index; later calls return the cached
    // string whatever seed they pass, so the first seed used fixes the result.
    if (stringCache[cacheIndex] == null) {
      char[] encryptedBytes = stringTable[cacheIndex].toCharArray();
      int baseKey;
      // The start value comes from a fixed 256-way table indexed by the low byte of the first
      // char; 255 falls to the default.
      switch (encryptedBytes[0] & 0xFF) {
        case 0: baseKey = 183; break;
        case 1: baseKey = 20; break;
        case 2: baseKey = 84; break;
        case 3: baseKey = 55; break;
        case 4: baseKey = 210; break;
        case 5: baseKey = 197; break;
        case 6: baseKey = 12; break;
        case 7: baseKey = 106; break;
        case 8: baseKey = 18; break;
        case 9: baseKey = 111; break;
        case 10: baseKey = 202; break;
        case 11: baseKey = 17; break;
        case 12: baseKey = 30; break;
        case 13: baseKey = 164; break;
        case 14: baseKey = 50; break;
        case 15: baseKey = 203; break;
        case 16: baseKey = 8; break;
        case 17: baseKey = 193; break;
        case 18: baseKey = 159; break;
        case 19: baseKey = 63; break;
        case 20: baseKey = 42; break;
        case 21: baseKey = 132; break;
        case 22: baseKey = 52; break;
        case 23: baseKey = 16; break;
        case 24: baseKey = 92; break;
        case 25: baseKey = 15; break;
        case 26: baseKey = 146; break;
        case 27: baseKey = 51; break;
        case 28: baseKey = 253; break;
        case 29: baseKey = 178; break;
        case 30: baseKey = 72; break;
        case 31: baseKey = 112; break;
        case 32: baseKey = 161; break;
        case 33: baseKey = 26; break;
        case 34: baseKey = 99; break;
        case 35: baseKey = 200; break;
        case 36: baseKey = 192; break;
        case 37: baseKey = 241; break;
        case 38: baseKey = 179; break;
        case 39: baseKey = 125; break;
        case 40: baseKey = 93; break;
        case 41: baseKey = 60; break;
        case 42: baseKey = 239; break;
        case 43: baseKey = 196; break;
        case 44: baseKey = 7; break;
        case 45: baseKey = 249; break;
        case 46: baseKey = 130; break;
        case 47: baseKey = 28; break;
        case 48: baseKey = 147; break;
        case 49: baseKey = 101; break;
        case 50: baseKey = 66; break;
        case 51: baseKey = 233; break;
        case 52: baseKey = 216; break;
        case 53: baseKey = 224; break;
        case 54: baseKey = 134; break;
        case 55: baseKey = 195; break;
        case 56: baseKey = 10; break;
        case 57: baseKey = 177; break;
        case 58: baseKey = 102; break;
        case 59: baseKey = 1; break;
        case 60: baseKey = 211; break;
        case 61: baseKey = 188; break;
        case 62: baseKey = 25; break;
        case 63: baseKey = 226; break;
        case 64: baseKey = 158; break;
        case 65: baseKey = 173; break;
        case 66: baseKey = 129; break;
        case 67: baseKey = 27; break;
        case 68: baseKey = 187; break;
        case 69: baseKey = 137; break;
        case 70: baseKey = 225; break;
        case 71: baseKey = 160; break;
        case 72: baseKey = 221; break;
        case 73: baseKey = 75; break;
        case 74: baseKey = 251; break;
        case 75: baseKey = 3; break;
        case 76: baseKey = 181; break;
        case 77: baseKey = 33; break;
        case 78: baseKey = 70; break;
        case 79: baseKey = 39; break;
        case 80: baseKey = 175; break;
        case 81: baseKey = 88; break;
        case 82: baseKey = 228; break;
        case 83: baseKey = 21; break;
        case 84: baseKey = 213; break;
        case 85: baseKey = 230; break;
        case 86: baseKey = 74; break;
        case 87: baseKey = 124; break;
        case 88: baseKey = 212; break;
        case 89: baseKey = 78; break;
        case 90: baseKey = 38; break;
        case 91: baseKey = 127; break;
        case 92: baseKey = 98; break;
        case 93: baseKey = 140; break;
        case 94: baseKey = 31; break;
        case 95: baseKey = 82; break;
        case 96: baseKey = 65; break;
        case 97: baseKey = 194; break;
        case 98: baseKey = 154; break;
        case 99: baseKey = 108; break;
        case 100: baseKey = 117; break;
        case 101: baseKey = 217; break;
        case 102: baseKey = 238; break;
        case 103: baseKey = 162; break;
        case 104: baseKey = 234; break;
        case 105: baseKey = 165; break;
        case 106: baseKey = 236; break;
        case 107: baseKey = 242; break;
        case 108: baseKey = 58; break;
        case 109: baseKey = 186; break;
        case 110: baseKey = 86; break;
        case 111: baseKey = 114; break;
        case 112: baseKey = 69; break;
        case 113: baseKey = 229; break;
        case 114: baseKey = 89; break;
        case 115: baseKey = 0; break;
        case 116: baseKey = 57; break;
        case 117: baseKey = 151; break;
        case 118: baseKey = 153; break;
        case 119: baseKey = 9; break;
        case 120: baseKey = 73; break;
        case 121: baseKey = 207; break;
        case 122: baseKey = 116; break;
        case 123: baseKey = 46; break;
        case 124: baseKey = 171; break;
        case 125: baseKey = 131; break;
        case 126: baseKey = 255; break;
        case 127: baseKey = 103; break;
        case 128: baseKey = 243; break;
        case 129: baseKey = 184; break;
        case 130: baseKey = 252; break;
        case 131: baseKey = 208; break;
        case 132: baseKey = 149; break;
        case 133: baseKey = 199; break;
        case 134: baseKey = 214; break;
        case 135: baseKey = 24; break;
        case 136: baseKey = 120; break;
        case 137: baseKey = 190; break;
        case 138: baseKey = 141; break;
        case 139: baseKey = 59; break;
        case 140: baseKey = 41; break;
        case 141: baseKey = 231; break;
        case 142: baseKey = 19; break;
        case 143: baseKey = 150; break;
        case 144: baseKey = 254; break;
        case 145: baseKey = 85; break;
        case 146: baseKey = 95; break;
        case 147: baseKey = 144; break;
        case 148: baseKey = 13; break;
        case 149: baseKey = 220; break;
        case 150: baseKey = 168; break;
        case 151: baseKey = 122; break;
        case 152: baseKey = 166; break;
        case 153: baseKey = 97; break;
        case 154: baseKey = 240; break;
        case 155: baseKey = 104; break;
        case 156: baseKey = 54; break;
        case 157: baseKey = 136; break;
        case 158: baseKey = 87; break;
        case 159: baseKey = 32; break;
        case 160: baseKey = 206; break;
        case 161: baseKey = 90; break;
        case 162: baseKey = 128; break;
        case 163: baseKey = 246; break;
        case 164: baseKey = 244; break;
        case 165: baseKey = 235; break;
        case 166: baseKey = 189; break;
        case 167: baseKey = 40; break;
        case 168: baseKey = 163; break;
        case 169: baseKey = 113; break;
        case 170: baseKey = 143; break;
        case 171: baseKey = 56; break;
        case 172: baseKey = 142; break;
        case 173: baseKey = 191; break;
        case 174: baseKey = 81; break;
        case 175: baseKey = 35; break;
        case 176: baseKey = 205; break;
        case 177: baseKey = 83; break;
        case 178: baseKey = 218; break;
        case 179: baseKey = 245; break;
        case 180: baseKey = 174; break;
        case 181: baseKey = 77; break;
        case 182: baseKey = 49; break;
        case 183: baseKey = 37; break;
        case 184: baseKey = 53; break;
        case 185: baseKey = 44; break;
        case 186: baseKey = 198; break;
        case 187: baseKey = 43; break;
        case 188: baseKey = 11; break;
        case 189: baseKey = 145; break;
        case 190: baseKey = 48; break;
        case 191: baseKey = 232; break;
        case 192: baseKey = 139; break;
        case 193: baseKey = 155; break;
        case 194: baseKey = 185; break;
        case 195: baseKey = 170; break;
        case 196: baseKey = 29; break;
        case 197: baseKey = 222; break;
        case 198: baseKey = 227; break;
        case 199: baseKey = 121; break;
        case 200: baseKey = 79; break;
        case 201: baseKey = 135; break;
        case 202: baseKey = 156; break;
        case 203: baseKey = 91; break;
        case 204: baseKey = 34; break;
        case 205: baseKey = 64; break;
        case 206: baseKey = 204; break;
        case 207: baseKey = 100; break;
        case 208: baseKey = 157; break;
        case 209: baseKey = 47; break;
        case 210: baseKey = 172; break;
        case 211: baseKey = 250; break;
        case 212: baseKey = 247; break;
        case 213: baseKey = 201; break;
        case 214: baseKey = 22; break;
        case 215: baseKey = 118; break;
        case 216: baseKey = 71; break;
        case 217: baseKey = 223; break;
        case 218: baseKey = 138; break;
        case 219: baseKey = 182; break;
        case 220: baseKey = 6; break;
        case 221: baseKey = 109; break;
        case 222: baseKey = 148; break;
        case 223: baseKey = 133; break;
        case 224: baseKey = 45; break;
        case 225: baseKey = 167; break;
        case 226: baseKey = 96; break;
        case 227: baseKey = 126; break;
        case 228: baseKey = 4; break;
        case 229: baseKey = 14; break;
        case 230: baseKey = 152; break;
        case 231: baseKey = 94; break;
        case 232: baseKey = 105; break;
        case 233: baseKey = 23; break;
        case 234: baseKey = 180; break;
        case 235: baseKey = 209; break;
        case 236: baseKey = 67; break;
        case 237: baseKey = 36; break;
        case 238: baseKey = 219; break;
        case 239: baseKey = 237; break;
        case 240: baseKey = 119; break;
        case 241: baseKey = 5; break;
        case 242: baseKey = 115; break;
        case 243: baseKey = 76; break;
        case 244: baseKey = 123; break;
        case 245: baseKey = 110; break;
        case 246: baseKey = 62; break;
        case 247: baseKey = 107; break;
        case 248: baseKey = 215; break;
        case 249: baseKey = 248; break;
        case 250: baseKey = 68; break;
        case 251: baseKey = 169; break;
        case 252: baseKey = 2; break;
        case 253: baseKey = 176; break;
        case 254: baseKey = 61; break;
        default: baseKey = 80;
      }
      int combinedSeed = seed ^ mixConst;
      // The low byte of seed ^ mixConst minus baseKey, wrapped into 0..255. E.g. 0x34 - 0x40 = -12
      // becomes 244.
      int currentByte = (combinedSeed & 0xFF) - baseKey;
      if (currentByte < 0) {
        currentByte += 256;
      }
      // The same wrap for the second byte: with 0x12 and 0x40, -46 becomes 210.
      int nextByte = ((combinedSeed & 65535) >>> 8) - baseKey;
      if (nextByte < 0) {
        nextByte += 256;
      }

      // Even positions use the currentByte chain and odd positions the nextByte chain. After each
      // char its key is rotated right by 3 within a byte (1 becomes 32) and XORed with the char
      // just produced, so each output depends on every earlier char in its chain.
      for (int i = 0; i < encryptedBytes.length; i++) {
        if (i % 2 == 0) {
          encryptedBytes[i] = (char) (encryptedBytes[i] ^ currentByte);
          currentByte = ((currentByte >>> 3 | currentByte << 5) ^ encryptedBytes[i]) & 0xFF;
        } else {
          encryptedBytes[i] = (char) (encryptedBytes[i] ^ nextByte);
          nextByte = ((nextByte >>> 3 | nextByte << 5) ^ encryptedBytes[i]) & 0xFF;
        }
      }

      // Interned and stored, so later requests return the same instance.
      stringCache[cacheIndex] = new String(encryptedBytes).intern();
    }

    return stringCache[cacheIndex];
  }

  /**
   * Throws any Throwable, checked or not, without a throws clause. The RuntimeException return
   * type lets callers write "throw sneakyThrow(e)", so the compiler sees that path end; the method
   * itself never returns.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
