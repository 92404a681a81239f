/*
 * Builds a settings card for an option store. It is a banner panel whose content stacks an HTML
 * header, a summary check-box label, a section with one or two option check boxes, and a titled
 * section holding an action button over a hidden progress label. Each check box is bound both ways
 * to the store: store changes set its selection and user clicks write the new value back. Store
 * loading events show or hide the progress label, and the primary option's value enables or
 * disables the button. Message keys and resource paths come from a string table that is filled
 * once and decoded lazily, selected by long keys that are split into char/int/char parts between
 * methods and packed back together.
 */
package com.a.a.a.i.cards;

import com.plugin.app.core.Messages;
import com.a.a.a.jsonbind.ReflectionHelper;
import com.app.plugin.license.ui.CheckBoxLabel;
import com.a.a.a.i.subscription.AuthFlow;
import com.a.a.a.i.subscription.Event;
import com.a.a.a.i.subscription.EventType;
import com.a.a.a.i.subscription.OptionStore;
import com.a.a.a.i.subscription.OptionValue;
import com.intellij.ide.ui.laf.darcula.ui.DarculaCheckBoxUI;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;

import java.awt.Component;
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
import javax.swing.plaf.ButtonUI;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

class OptionsPanel extends NotificationBannerPanel<OptionStore> {
  /**
   * Filled once by the static initializer with 34 entries that decode reads by index.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings: an entry stays null until decode first computes it, and
   * later calls at that index return the stored string.
   */
  private static final String[] decodedStrings;

  static {
    // The length 34 must equal the number of chunks in both blobs together, and decodedStrings
    // uses the same length so the indices of the two arrays line up.
    String[] table = new String[34];
    int count = 0;
    String blob = "";
    int blobLength = blob.length();
    // The first chunk's length is set here rather than read from the blob; each later length is
    // the char that directly follows the previous chunk.
    char chunkLength = '\u001b';
    int position = -1;
    int key = 33;
    boolean lastBlob = false;
    // Each chunk is prefixed by its length; two blobs are read one after the other.
    while (true) {
      // Starting at -1, this increment lands on index 0 for the first chunk; after that it steps
      // past the length char read at the bottom of the loop.
      position++;
      String chunk = blob.substring(position, position + chunkLength);
      table[count++] = decodeChunk(chunk, key);
      position += chunkLength;
      if (position < blobLength) {
        chunkLength = blob.charAt(position);
        continue;
      }
      // When the first blob is used up, the second one is loaded with its own first length and XOR
      // key; lastBlob ends the loop once that blob is also used up.
      if (lastBlob) {
        break;
      }
      blob = "";
      blobLength = blob.length();
      chunkLength = '\u0013';
      position = -1;
      key = 48;
      lastBlob = true;
    }
    encodedStrings = table;
    decodedStrings = new String[34];
  }

  /**
   * The three parts are repacked as keyHigh in bits 48-63, keyMid in bits 16-47 and keyLow in bits
   * 0-15; the int cast keeps only the low 32 bits, so the result is keyLow plus the low 16 bits of
   * keyMid shifted up by 16.
   */
  OptionsPanel(char keyHigh, int keyMid, char keyLow, @NotNull OptionStore store) {
    super(store, Messages.message(decode(885639990 - (char) -3563, -885508920 + -(char) -18012,
        (int) ((long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48)), new Object[0]));
  }

  /**
   * Derives a separate key for each component by XOR with a constant, builds the components and
   * returns a four-row GridBag panel; any Throwable, including an unwrapped reflective failure,
   * leaves through sneakyThrow without being declared.
   */
  @Override
  @NotNull
  JPanel createContentPanel(long key) {
    try {
      long buttonKey = key ^ 0x5efd691face9L;
      long eventKey = key ^ 0x58ac1ab08949L;
      long trailingKey = key ^ 0x38e3098da8c4L;
      long rowKey = key ^ 0x79a81139ef40L;
      long optionsKey = key ^ 0x46de640696a1L;
      // buildOptionsPanel takes its key as a char, an int and a char and repacks them, so the top
      // 16 bits, bits 16-47 and the bottom 16 bits are split out here.
      int optionsKeyHigh = (int) (optionsKey >>> 48);
      int optionsKeyMid = (int) (optionsKey << 16 >>> 32);
      int optionsKeyLow = (int) (optionsKey << 48 >>> 48);
      long sectionKey = key ^ 0x35756d5ae825L;
      long editorKey = key ^ 0x4198921667dL;
      long titledKey = key ^ 0xdabec216492L;
      int titledKeyHigh = (int) (titledKey >>> 48);
      int titledKeyMid = (int) (titledKey << 16 >>> 32);
      int titledKeyLow = (int) (titledKey << 48 >>> 48);
      JBPanel panel = ComponentFactory.createPanel(new GridBagLayout());
      // The defaults are fill 1 (GridBagConstraints.BOTH), anchor 18 (NORTHWEST) and weightx 1, so
      // every cell stretches across the full width.
      GridBag bag = new GridBag().setDefaultFill(1).setDefaultAnchor(18).setDefaultWeightX(1.0);
      String buttonText = Messages.message(decode(749065050 - 29337, -749065050 - -(char) -29982, (int) key),
          new Object[0]);
      OptionStore options = store;
      // Reflective call whose target is resolved from the key.
      Object[] arguments = ReflectionHelper.argumentsFor(options);
      // The method is invoked with a null receiver, so it must be static;
      // InvocationTargetException is unwrapped so the outer catch sees the throwable the target
      // raised.
      Method method = ReflectionHelper.resolveMethod(-1877791966638698256L, key);
      try {
        method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Clicks go to options.performAction; the button's enabled state is bound to PRIMARY_OPTION
      // later, in buildOptionsPanel.
      JButton button = createButton(buttonKey, buttonText, () -> options.performAction());
      JEditorPane header = new SwingHelper.HtmlViewerBuilder().create();
      // Two style sheets are added on top of the default sheet before the editor kit is built from
      // it.
      StyleSheet styleSheet = StyleSheetUtil.getDefaultStyleSheet();
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decode(749065050 - 29336, 749065050 - 28730,
          (int) key)));
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decode(749065050 - 29335,
          -749065050 - -(char) -25297, (int) key)));
      // The kit must be set before setText, because setEditorKit installs a new document and would
      // discard text that was set earlier.
      header.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(styleSheet).build());
      header.setText(Messages.message(decode(749065050 - 29334, -749065050 - -(char) -11518, (int) key),
          new Object[0]));
      // Alignment 10 is SwingConstants.LEADING; the label stays hidden until the store reports
      // loading.
      JLabel progressLabel = new JLabel(Messages.message(decode(749065050 - 29333, -749065050 - -(char) -17180,
          (int) key), new Object[0]), AnimatedIcon.Default.INSTANCE, 10);
      progressLabel.setBorder(JBUI.Borders.emptyTop(14));
      progressLabel.setVisible(false);
      // The label is visible only for a non-null event whose isLoading is true; any other LOADING
      // event hides it again.
      store.onEvent(eventKey, EventType.LOADING,
          (Consumer<Event>) event -> progressLabel.setVisible(event != null && event.isLoading()));
      // The button and the trailing component share one row, with the progress label stacked below
      // them.
      JPanel buttonPanel = stackComponents(ComponentFactory.createRow(rowKey,
          new JComponent[]{button, createTrailingComponent(trailingKey)}), progressLabel);
      // The section wraps the check-box panel built by buildOptionsPanel and receives the context
      // field inherited from the parent class.
      OptionsSection section = ComponentFactory.createSection(this.context, sectionKey, store, new JBPanel(),
          buildOptionsPanel((char) optionsKeyHigh, store, optionsKeyMid, button, (char) optionsKeyLow), null, null,
          false);
      // Rows in order: the header across the full width, the summary editor, the options section,
      // and the titled section, which takes all extra height (weighty 1) after a 16-pixel top
      // inset.
      panel.add(header, bag.nextLine().next().coverLine());
      panel.add(createEditor(store, editorKey), bag.nextLine().next());
      panel.add(section, bag.nextLine().next());
      // The store must also implement AuthFlow; if it does not, the ClassCastException is caught
      // below and rethrown through sneakyThrow.
      panel.add(createTitledSection((AuthFlow) store, buttonPanel, (char) titledKeyHigh,
          Messages.message(decode(749065050 - 29332, 749065050 - (char) -15084, (int) key), new Object[0]), false,
          titledKeyMid, Messages.message(decode(749065050 - 29331, 749065050 - (char) -17035, (int) key),
              new Object[0]),
          (char) titledKeyLow, false, null, false), bag.nextLine().next().coverLine().insetTop(16).weighty(1.0));
      return panel;
    } catch (Throwable thrown) {
      // sneakyThrow never returns; the throw keyword here only satisfies the compiler's check that
      // the method ends.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Places top above bottom, both aligned to the leading edge, inside a GroupLayout.
   */
  @NotNull
  private static JPanel stackComponents(@NotNull JComponent top, @NotNull JComponent bottom) {
    JBPanel panel = ComponentFactory.createFlowPanel();
    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);
    GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
    GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
    layout.setHorizontalGroup(horizontal);
    layout.setVerticalGroup(vertical);
    horizontal.addComponent(top).addComponent(bottom);
    // The trailing gap (min 0, preferred 0, max 32767) takes up any extra height, so the two
    // components stay packed at the top.
    vertical.addComponent(top).addComponent(bottom).addGap(0, 0, 32767);
    return panel;
  }

  /**
   * Returns a CheckBoxLabel bound to the store's SUMMARY_VALUE; both keys used are derived from
   * the given key by XOR.
   */
  @NotNull
  private static JComponent createEditor(@NotNull OptionStore options, long key) {
    long valueKey = key ^ 0x1ede234681e9L;
    long labelKey = key ^ 0x678697d902eaL;
    return new CheckBoxLabel(labelKey, (OptionValue) options.getValue(OptionStore.SUMMARY_VALUE, valueKey));
  }

  /**
   * Adds the primary check box row, and a secondary row only when the store returns a value for
   * SECONDARY_OPTION_VALUE.
   */
  @NotNull
  private JComponent buildOptionsPanel(char keyHigh, @NotNull OptionStore options, int keyMid,
      @NotNull JButton button, char keyLow) {
    // Same packing as in the constructor, but kept as a full long: keyHigh in bits 48-63, keyMid
    // in bits 16-47 and keyLow in bits 0-15.
    long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    long enabledKey = key ^ 0x1e727eb61fe8L;
    long primaryKey = key ^ 0x420a92bf9635L;
    int primaryKeyHigh = (int) (primaryKey >>> 48);
    int primaryKeyMid = (int) (primaryKey << 16 >>> 32);
    int primaryKeyLow = (int) (primaryKey << 48 >>> 48);
    long secondaryValueKey = key ^ 0x5c19ce617135L;
    long secondaryKey = key ^ 0x6a5e3104487aL;
    JBPanel panel = ComponentFactory.createFlowPanel();
    GroupLayout layout = new GroupLayout(panel);
    GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
    GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
    layout.setHorizontalGroup(horizontal);
    layout.setVerticalGroup(vertical);
    // The layout is installed only after both top-level groups are set on it; rows are added to
    // those groups by the helper calls below.
    panel.setLayout(layout);
    // The action button is enabled exactly while PRIMARY_OPTION is true.
    options.onValueChange(enabledKey, OptionStore.PRIMARY_OPTION, (Consumer<Boolean>) enabled -> button.setEnabled(enabled));
    layoutLinkedCheckBox(options, layout, horizontal, vertical, (char) primaryKeyHigh, primaryKeyMid,
        (char) primaryKeyLow);
    OptionValue secondaryValue = (OptionValue) options.getValue(OptionStore.SECONDARY_OPTION_VALUE,
        secondaryValueKey);
    // A null value means the store offers no secondary option, so that row is left out entirely.
    if (secondaryValue != null) {
      layoutSecondaryCheckBox(options, secondaryKey, layout, horizontal, vertical, secondaryValue);
    }
    return panel;
  }

  /**
   * Adds a check box with its value label on one row and an HTML description below it; links in
   * the description open in the browser.
   */
  private void layoutLinkedCheckBox(@NotNull OptionStore options, @NotNull GroupLayout layout,
      @NotNull GroupLayout.ParallelGroup horizontal, @NotNull GroupLayout.SequentialGroup vertical, char keyHigh,
      int keyMid, char keyLow) {
    long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    long selectedKey = key ^ 0x5c78ec0989ddL;
    long descriptionKey = key ^ 0x67ff320dc336L;
    long valueKey = key ^ 0x1e135cdee700L;
    long labelKey = key ^ 0x674be8416403L;
    JCheckBox checkBox = ComponentFactory.createCheckBox(Messages.message(decode(-635689500 - -14968,
        635689500 - 19079, (int) key), new Object[0]) + " ");
    // The store sets the selection here; setSelected does not fire ActionEvents, so this update
    // does not pass back through the listener below and cannot loop.
    options.onValueChange(selectedKey, OptionStore.PRIMARY_OPTION, (Consumer<Boolean>) selected -> checkBox.setSelected(selected));
    // Each user click writes the new selection to PRIMARY_OPTION; the key passed to setValue is a
    // fixed constant, not derived from this method's key.
    checkBox.addActionListener(event -> options.setValue(OptionStore.PRIMARY_OPTION, 0x1d09b801829cL ^ 0x268934ba6bb8L,
        Boolean.valueOf(checkBox.isSelected())));
    configureComponent((Component) checkBox);
    JEditorPane description = ComponentFactory.createHtmlPane(Messages.message(decode(-635689500 - -14969,
        -635689500 - -275, (int) key), new Object[0]), JBFont.medium(), descriptionKey);
    description.addHyperlinkListener(new BrowserHyperlinkListener());
    CheckBoxLabel valueLabel = new CheckBoxLabel(labelKey,
        (OptionValue) options.getValue(OptionStore.PRIMARY_OPTION_VALUE, valueKey));
    // The description is indented to line up with the check box text.
    horizontal.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(valueLabel))
        .addGroup(layout.createSequentialGroup()
            .addGap(JBUI.scale(checkBoxTextOffset(checkBox)) - description.getInsets().left)
            .addComponent(description));
    // Vertically there is a scaled 14-pixel gap, then a baseline-aligned row of the check box and
    // its label, then a 1-pixel gap, then the description.
    vertical.addGap(JBUI.scale(14))
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox)
            .addComponent(valueLabel))
        .addGap(JBUI.scale(1)).addComponent(description);
  }

  /**
   * Returns the x offset of the check box's text, measured by the Darcula UI's text rectangle; any
   * other UI gets a fixed 28, and the caller scales the result.
   */
  private static int checkBoxTextOffset(@NotNull JCheckBox checkBox) {
    ButtonUI ui = checkBox.getUI();
    if (!(ui instanceof DarculaCheckBoxUI)) {
      return 28;
    }
    return ((DarculaCheckBoxUI) ui).getTextRect(checkBox).x;
  }

  /**
   * Works like the primary row but has no description, uses a 3-pixel top gap, and takes a value
   * the caller has already checked for null.
   */
  private static void layoutSecondaryCheckBox(@NotNull OptionStore options, long key, @NotNull GroupLayout layout,
      @NotNull GroupLayout.ParallelGroup horizontal, @NotNull GroupLayout.SequentialGroup vertical,
      @NotNull OptionValue value) {
    long selectedKey = key ^ 0x742c4fb25792L;
    long labelKey = key ^ 0x4f1f4bfaba4cL;
    JCheckBox checkBox = ComponentFactory.createCheckBox(Messages.message(decode(2041022040 + 14265,
        2041022040 + 8814, (int) key), new Object[0]) + " ");
    // The same two-way binding as the primary check box, here to SECONDARY_OPTION with its own
    // fixed setValue key.
    options.onValueChange(selectedKey, OptionStore.SECONDARY_OPTION, (Consumer<Boolean>) selected -> checkBox.setSelected(selected));
    checkBox.addActionListener(event -> options.setValue(OptionStore.SECONDARY_OPTION, 0x64b8b91ee3acL ^ 0x5f3835a50a88L,
        Boolean.valueOf(checkBox.isSelected())));
    CheckBoxLabel valueLabel = new CheckBoxLabel(labelKey, value);
    horizontal.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(valueLabel));
    vertical.addGap(JBUI.scale(3))
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox)
            .addComponent(valueLabel));
  }

  /**
   * XORs each char with key ^ chunkMask(position) and interns the result; for example, with key 33
   * at position 8 the mask is chunkMask(1) = 34, so the char is XORed with 33 ^ 34 = 3.
   */
  private static String decodeChunk(String chunk, int key) {
    char[] chars = chunk.toCharArray();
    int position = 0;
    do {
      chars[position] = (char) (chars[position] ^ (key ^ chunkMask(position)));
      position++;
    } while (position < chars.length);
    return new String(chars).intern();
  }

  /**
   * The mask repeats every seven positions, so positions 0, 7 and 14 all get 54.
   */
  private static int chunkMask(int position) {
    switch (position % 7) {
      case 0:
        return 54;
      case 1:
        return 34;
      case 2:
        return 81;
      case 3:
        return 69;
      case 4:
        return 46;
      case 5:
        return 9;
      default:
        return 14;
    }
  }

  // Lazily decodes and caches the table entry selected by the given keys.
  private static String decode(int indexKey, int seedKey, int key) {
    // Only the low 16 bits are kept, and the result must fall within 0..33 to address the table.
    int index = (indexKey ^ key ^ 0xffff8550) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      // The seed is the first char's low byte passed through substitute; that char is itself
      // decoded in the loop below after being read here.
      int seed = substitute(chars[0] & 0xff);
      // The low byte of seedKey ^ key keys the even positions and the next byte keys the odd ones,
      // each reduced by the seed modulo 256; for example, a byte of 10 with a seed of 20 gives
      // -10, which becomes 246.
      int mixed = seedKey ^ key;
      int evenKey = (mixed & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions run as two separate streams, and each position uses the stream's
      // current key before that key is updated.
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          // (k >>> 3 | k << 5) & 0xff rotates the 8-bit key right by 3 and then XORs in the char
          // just decoded; for example, k = 1 becomes 32 before that XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // Later calls at this index return the cached string whatever seedKey they pass.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * Maps a byte value 0..255 to another byte value; callers mask the input with 0xff, and the
   * default branch handles 255.
   */
  private static int substitute(int value) {
    switch (value) {
      case 0: return 56;
      case 1: return 116;
      case 2: return 193;
      case 3: return 52;
      case 4: return 73;
      case 5: return 251;
      case 6: return 41;
      case 7: return 57;
      case 8: return 98;
      case 9: return 216;
      case 10: return 3;
      case 11: return 8;
      case 12: return 119;
      case 13: return 168;
      case 14: return 32;
      case 15: return 120;
      case 16: return 195;
      case 17: return 102;
      case 18: return 37;
      case 19: return 96;
      case 20: return 138;
      case 21: return 77;
      case 22: return 152;
      case 23: return 222;
      case 24: return 248;
      case 25: return 25;
      case 26: return 129;
      case 27: return 66;
      case 28: return 177;
      case 29: return 157;
      case 30: return 188;
      case 31: return 186;
      case 32: return 139;
      case 33: return 118;
      case 34: return 204;
      case 35: return 27;
      case 36: return 213;
      case 37: return 93;
      case 38: return 49;
      case 39: return 141;
      case 40: return 21;
      case 41: return 79;
      case 42: return 106;
      case 43: return 241;
      case 44: return 184;
      case 45: return 39;
      case 46: return 112;
      case 47: return 231;
      case 48: return 199;
      case 49: return 83;
      case 50: return 117;
      case 51: return 104;
      case 52: return 29;
      case 53: return 229;
      case 54: return 178;
      case 55: return 45;
      case 56: return 146;
      case 57: return 2;
      case 58: return 147;
      case 59: return 210;
      case 60: return 111;
      case 61: return 134;
      case 62: return 5;
      case 63: return 88;
      case 64: return 140;
      case 65: return 12;
      case 66: return 33;
      case 67: return 97;
      case 68: return 180;
      case 69: return 68;
      case 70: return 228;
      case 71: return 67;
      case 72: return 207;
      case 73: return 130;
      case 74: return 103;
      case 75: return 242;
      case 76: return 99;
      case 77: return 233;
      case 78: return 232;
      case 79: return 11;
      case 80: return 59;
      case 81: return 190;
      case 82: return 163;
      case 83: return 167;
      case 84: return 10;
      case 85: return 145;
      case 86: return 53;
      case 87: return 255;
      case 88: return 169;
      case 89: return 221;
      case 90: return 15;
      case 91: return 176;
      case 92: return 239;
      case 93: return 220;
      case 94: return 173;
      case 95: return 114;
      case 96: return 100;
      case 97: return 175;
      case 98: return 201;
      case 99: return 81;
      case 100: return 159;
      case 101: return 18;
      case 102: return 1;
      case 103: return 219;
      case 104: return 144;
      case 105: return 240;
      case 106: return 128;
      case 107: return 42;
      case 108: return 24;
      case 109: return 35;
      case 110: return 14;
      case 111: return 9;
      case 112: return 22;
      case 113: return 227;
      case 114: return 101;
      case 115: return 125;
      case 116: return 236;
      case 117: return 86;
      case 118: return 85;
      case 119: return 244;
      case 120: return 34;
      case 121: return 80;
      case 122: return 249;
      case 123: return 95;
      case 124: return 194;
      case 125: return 135;
      case 126: return 70;
      case 127: return 151;
      case 128: return 235;
      case 129: return 197;
      case 130: return 19;
      case 131: return 60;
      case 132: return 89;
      case 133: return 40;
      case 134: return 172;
      case 135: return 48;
      case 136: return 246;
      case 137: return 250;
      case 138: return 20;
      case 139: return 74;
      case 140: return 254;
      case 141: return 4;
      case 142: return 13;
      case 143: return 63;
      case 144: return 64;
      case 145: return 94;
      case 146: return 30;
      case 147: return 183;
      case 148: return 54;
      case 149: return 72;
      case 150: return 202;
      case 151: return 84;
      case 152: return 109;
      case 153: return 47;
      case 154: return 65;
      case 155: return 149;
      case 156: return 161;
      case 157: return 44;
      case 158: return 192;
      case 159: return 113;
      case 160: return 158;
      case 161: return 131;
      case 162: return 7;
      case 163: return 110;
      case 164: return 155;
      case 165: return 154;
      case 166: return 203;
      case 167: return 62;
      case 168: return 75;
      case 169: return 225;
      case 170: return 196;
      case 171: return 26;
      case 172: return 211;
      case 173: return 181;
      case 174: return 253;
      case 175: return 200;
      case 176: return 142;
      case 177: return 162;
      case 178: return 191;
      case 179: return 36;
      case 180: return 61;
      case 181: return 108;
      case 182: return 171;
      case 183: return 55;
      case 184: return 237;
      case 185: return 38;
      case 186: return 226;
      case 187: return 212;
      case 188: return 209;
      case 189: return 165;
      case 190: return 71;
      case 191: return 238;
      case 192: return 153;
      case 193: return 230;
      case 194: return 150;
      case 195: return 121;
      case 196: return 137;
      case 197: return 182;
      case 198: return 87;
      case 199: return 234;
      case 200: return 122;
      case 201: return 189;
      case 202: return 179;
      case 203: return 124;
      case 204: return 123;
      case 205: return 247;
      case 206: return 156;
      case 207: return 164;
      case 208: return 51;
      case 209: return 174;
      case 210: return 92;
      case 211: return 78;
      case 212: return 16;
      case 213: return 17;
      case 214: return 6;
      case 215: return 214;
      case 216: return 198;
      case 217: return 115;
      case 218: return 205;
      case 219: return 208;
      case 220: return 76;
      case 221: return 218;
      case 222: return 148;
      case 223: return 90;
      case 224: return 245;
      case 225: return 50;
      case 226: return 243;
      case 227: return 58;
      case 228: return 132;
      case 229: return 160;
      case 230: return 69;
      case 231: return 206;
      case 232: return 31;
      case 233: return 252;
      case 234: return 105;
      case 235: return 28;
      case 236: return 46;
      case 237: return 215;
      case 238: return 82;
      case 239: return 187;
      case 240: return 126;
      case 241: return 166;
      case 242: return 217;
      case 243: return 170;
      case 244: return 224;
      case 245: return 0;
      case 246: return 23;
      case 247: return 43;
      case 248: return 133;
      case 249: return 127;
      case 250: return 143;
      case 251: return 185;
      case 252: return 107;
      case 253: return 91;
      case 254: return 223;
      default: return 136;
    }
  }

  /**
   * The cast to E is erased at runtime, so a checked throwable propagates without being declared;
   * the RuntimeException return type lets callers write throw sneakyThrow(...) so the compiler
   * knows the method ends there.
   */
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
