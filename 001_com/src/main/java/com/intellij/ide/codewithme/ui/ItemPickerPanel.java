/*
 * Builds a two-column Swing panel with a single-selection list of ActionInfo items on the left,
 * inside a scroll pane, and a content panel on the right whose layout is rebuilt from a
 * ContentBuilder. The constructor gets Field and Method objects from MemberLookup using numeric
 * ids and a long key, runs them through call, and passes three consumers to one looked-up method
 * on the ClientHandle: one refills the list, one selects an item, and one rebuilds the content
 * panel. List selection changes go back to the handle through another looked-up method. Strings
 * come from a lazily filled cache through decrypt, and every caught Throwable is rethrown
 * unchanged through sneakyThrow.
 */
package com.intellij.ide.codewithme.ui;

import com.intellij.ide.codewithme.ActionInfo;
import com.intellij.ide.dialogs.ClientContext;
import com.intellij.ide.dialogs.ConsentChecker;
import com.intellij.ide.codewithme.dialogs.DialogPage;
import com.intellij.ide.a.i.dispatch.ClientHandle;
import com.intellij.ide.a.i.dispatch.ContentBuilder;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;

import com.jetbrains.codeWithMe.model.MemberLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

import javax.accessibility.AccessibleContext;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class ItemPickerPanel
  extends BasePanel<ClientHandle>
  implements ItemListener {

  @NotNull private final ConsentChecker controller;
  /**
   * Sole backing store of list. updateItems changes what the list shows by editing this model in
   * place, never by replacing it.
   */
  @NotNull private final DefaultListModel<ActionInfo> listModel = new DefaultListModel<>();
  @NotNull private final ItemList list;
  /**
   * Right-hand column. rebuildLayout clears and re-lays it out completely each time a
   * ContentBuilder arrives.
   */
  @NotNull private final JPanel contentPanel;
  /**
   * Created once in the constructor and disposed in removeNotify, so its lifetime ends when the
   * panel leaves the component hierarchy.
   */
  @NotNull private final Disposable disposable;
  /**
   * Holds the nine entries filled by decodeBlob in the static initializer, and decrypt reads them
   * by slot index.
   */
  private static final String[] encryptedStrings;
  /**
   * Index-aligned cache for decrypt. A null slot means that entry has not been computed yet.
   */
  private static final String[] decryptedStrings;

  static {
    String[] decoded = new String[9];
    int count = 0;
    // decodeBlob returns the next free index, so the second call appends after the entries the
    // first call wrote.
    count = decodeBlob("", 34, 111, decoded, count);
    decodeBlob("", 6, 119, decoded, count);
    encryptedStrings = decoded;
    // Same length as encryptedStrings and starts with every slot null, which decrypt treats as not
    // yet computed.
    decryptedStrings = new String[9];
  }

  ItemPickerPanel(@NotNull ClientHandle handle,
                  @NotNull long key,
                  @NotNull ClientContext context,
                  @NotNull ConsentChecker consentChecker) throws IllegalAccessException {
    // The key is XORed with a constant and split into three pieces: the top 16 bits as a char, the
    // middle 32 bits as an int, and the low 16 bits as a char. For example, a mixed value of
    // 0x0001000000020003 gives 1, 2 and 3. updateItems and rebuildLayout split their keys the same
    // way.
    super((char) (int) ((key ^ 0x1a22eaeb4409L) >>> 48),
          (int) ((key ^ 0x1a22eaeb4409L) << 16 >>> 32),
          (char) (int) ((key ^ 0x1a22eaeb4409L) << 48 >>> 48),
          (DialogPage) MemberLookup.findField(5716163322780854036L, key).get(null), handle);
    // Every failure in the constructor goes out through sneakyThrow unwrapped, including the
    // declared IllegalAccessException and anything a looked-up method throws.
    try {
      // contentPanel must exist before the content consumer is handed over below, because
      // rebuildLayout works on it.
      contentPanel = (JBPanel) call(MemberLookup.findMethod(5710576179552278405L, key), null,
                                    MemberLookup.packArgs(key ^ 0x2d903a730ed4L));
      disposable = Disposer.newDisposable();
      controller = consentChecker;
      // Built over listModel, so later model edits appear in this list without further wiring.
      list = new ItemList(key ^ 0x1f6cb19ab827L, listModel, context);
      call(MemberLookup.findMethod(5712806931658738214L, key), null,
           MemberLookup.packArgs(list, key ^ 0x69b18f498dL));
      // With single selection, getSelectedValue in the listener names exactly one item, or null
      // when nothing is selected.
      list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      list.setExpandableItemsEnabled(true);
      AccessibleContext accessibleContext = list.getAccessibleContext();
      // The accessible name comes from a looked-up static method that receives a string from
      // decrypt, a derived long and an empty argument array.
      String accessibleName = (String) call(MemberLookup.findMethod(5528362361932288623L, key), null,
                                            MemberLookup.packArgs(decrypt(2026342200 + (char) -26096,
                                                                          -2026342200 + -(char) -25006, (int) key),
                                                                  key ^ 0x2134c59e67c4L, new Object[0]));
      accessibleContext.setAccessibleName(accessibleName);

      JScrollPane scrollPane = (JScrollPane) call(MemberLookup.findMethod(5701776595467777906L, key), null,
                                                  MemberLookup.packArgs(key ^ 0x2ef0f64aaddeL, list));
      scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
      // customLine takes top, left, bottom and right widths. The scroll pane gets lines on top,
      // bottom and right plus 4 empty pixels on top, so its right edge divides the two columns.
      scrollPane.setBorder(JBUI.Borders.compound(JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(),
                                                                         1, 0, 1, 1),
                                                 JBUI.Borders.emptyTop(4)));
      // The content panel gets only top and bottom lines, matching the scroll pane's, plus 20
      // pixels of right padding.
      contentPanel.setBorder(JBUI.Borders.compound(JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(),
                                                                           1, 0, 1, 0),
                                                   JBUI.Borders.emptyRight(20)));

      GroupLayout layout = new GroupLayout(this);
      setLayout(layout);
      GroupLayout.SequentialGroup columns = layout.createSequentialGroup();
      GroupLayout.ParallelGroup rows = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      layout.setHorizontalGroup(columns);
      layout.setVerticalGroup(rows);
      // Minimum, preferred and maximum are all preferred size, so the list column keeps a fixed
      // width and the content panel takes the remaining width.
      columns.addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent(contentPanel);
      // A LEADING parallel vertical group places both columns at the top edge.
      rows.addComponent(scrollPane).addComponent(contentPanel);

      // On every selection change, this listener passes a static field value, a derived long and
      // the selected item to a looked-up method on the handle. It can also fire while updateItems
      // clears and refills the model, in which case the item may be null.
      list.getSelectionModel().addListSelectionListener(event -> {
        try {
          // The lambda uses its own fixed key rather than the constructor's key, which is not
          // captured.
          long lambdaKey = 107628423785850L;
          Object[] args = MemberLookup.packArgs(MemberLookup.findField(-5887952465144931840L, lambdaKey).get(null),
                                                lambdaKey ^ 0x66a9d0e73108L,
                                                (ActionInfo) list.getSelectedValue());
          call(MemberLookup.findMethod(-5831044627529032396L, lambdaKey), handle, args);
        }
        catch (Throwable e) {
          // A listener cannot throw checked exceptions, so sneakyThrow lets the original Throwable
          // escape unwrapped.
          throw sneakyThrow(e);
        }
      });

      Object[] itemsArgs = MemberLookup.packArgs(MemberLookup.findField(5687773682781758832L, key).get(null),
                                                 key ^ 0x55bcbc42f01bL,
                                                 (Consumer<List<ActionInfo>>) items -> {
                                                   try {
                                                     long lambdaKey = 8243967908833L;
                                                     List<ActionInfo> loaded = items;
                                                     // A null list from the handle is replaced by the
                                                     // result of a looked-up no-argument static method,
                                                     // so updateItems always receives a list.
                                                     if (loaded == null) {
                                                       loaded = (List<ActionInfo>) call(
                                                         MemberLookup.findMethod(6500597999223831420L, lambdaKey), null,
                                                         MemberLookup.noArgs());
                                                     }
                                                     updateItems(lambdaKey ^ 0x23f7fec282abL, loaded);
                                                   }
                                                   catch (Throwable e) {
                                                     throw sneakyThrow(e);
                                                   }
                                                 });
      // The same looked-up method and the same derived long are used for all three consumers. Only
      // the field value and the consumer differ.
      call(MemberLookup.findMethod(5742977826345323152L, key), handle, itemsArgs);

      Object[] selectionArgs = MemberLookup.packArgs(MemberLookup.findField(5685968956592585377L, key).get(null),
                                                     key ^ 0x55bcbc42f01bL,
                                                     (Consumer<ActionInfo>) item -> selectItem(item, 94427079712496L ^ 0x6a9b8773d55bL));
      call(MemberLookup.findMethod(5742977826345323152L, key), handle, selectionArgs);

      Object[] contentArgs = MemberLookup.packArgs(MemberLookup.findField(5685930166286794333L, key).get(null),
                                                   key ^ 0x55bcbc42f01bL,
                                                   (Consumer<ContentBuilder>) builder -> rebuildLayout(builder, 87296947021812L ^ 0x225275054644L));
      call(MemberLookup.findMethod(5742977826345323152L, key), handle, contentArgs);
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Left empty, so the preparation step does nothing for this panel.
   */
  @Override
  void onPrepare(long key) {
  }

  @Override
  public void removeNotify() {
    // Disposed before super.removeNotify runs, while the panel is still attached.
    Disposer.dispose(disposable);
    super.removeNotify();
  }

  @Override
  public void refresh(long key) {
    try {
      // Reads a ClientHandle from a looked-up field of this, then calls a looked-up method on it
      // with a derived long.
      ClientHandle handle = (ClientHandle) MemberLookup.findField(-7366349010754459624L, key).get(this);
      call(MemberLookup.findMethod(-7423621727992578191L, key), handle,
           MemberLookup.packArgs(key ^ 0x48654ed6bd53L));
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Replaces the list contents and restores a selection. First it asks the handle for an item,
   * then it refills the model. If that item is non-null and a looked-up check on the new list
   * accepts it, the item is selected and scrolled into view. Otherwise the first row is selected
   * unless the new list is empty. An empty list leaves nothing selected.
   */
  private void updateItems(@NotNull long key, @NotNull List<ActionInfo> list) {
    try {
      long mixed = key ^ 0xd954d2666dcL;
      int first = (int) (mixed >>> 48);
      int middle = (int) (mixed << 16 >>> 32);
      int last = (int) (mixed << 48 >>> 48);
      ClientHandle handle = (ClientHandle) MemberLookup.findField(-2606639557731456498L, key).get(this);
      // The item is fetched from the handle before the model is cleared. Its arguments are the
      // three key pieces plus a static field value.
      ActionInfo item = (ActionInfo) call(MemberLookup.findMethod(-2652752024674726490L, key), handle,
                                          MemberLookup.packArgs((char) first, middle,
                                                                MemberLookup.findField(-2703972845304353232L, key).get(null),
                                                                (char) last));
      // clear followed by addAll keeps the order of the incoming list, duplicates included.
      listModel.clear();
      listModel.addAll(list);
      // A looked-up method is invoked on the list widget itself, not on the incoming list, after
      // the model is filled.
      call(MemberLookup.findMethod(-2670867023523096995L, key), this.list,
           MemberLookup.packArgs(key ^ 0x418aa434d493L));
      if (item != null &&
          (Boolean) call(MemberLookup.findMethod(-2662511434106801863L, key), list, MemberLookup.packArgs(item))) {
        // The second argument makes the list scroll so the selected row is visible. return skips
        // the fallback to index 0.
        this.list.setSelectedValue(item, true);
        return;
      }
      boolean empty = (Boolean) call(MemberLookup.findMethod(-2875761659130674628L, key), list, MemberLookup.noArgs());
      if (!empty) {
        // Index 0 is the fallback whenever no remembered item is accepted. For example, with a
        // null remembered item and new contents [A, B], A is selected.
        this.list.setSelectedIndex(0);
      }
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Moves the selection to item. JList.setSelectedValue does nothing when item equals the current
   * selection or is not in the model, so neither case fires a selection event.
   */
  private void selectItem(@Nullable ActionInfo item, long key) {
    if (item == null) {
      return;
    }
    list.setSelectedValue(item, true);
  }

  /**
   * Rebuilds the right column. It removes all children, installs a fresh GroupLayout, and adds a
   * 20-pixel gap on the left and top. When a builder is given, it adds a RowPanel created by a
   * looked-up static method from the builder, the key pieces and two fields of this. It then adds
   * an 8-pixel gap at the bottom.
   */
  private void rebuildLayout(@Nullable ContentBuilder builder, long key) {
    try {
      long mixed = key ^ 0x30a16f55662cL;
      int first = (int) (mixed >>> 48);
      int middle = (int) (mixed << 16 >>> 32);
      int last = (int) (mixed << 48 >>> 48);
      // Old children are removed before the new layout is installed, so no stale component stays
      // in the new groups.
      contentPanel.removeAll();
      GroupLayout layout = new GroupLayout(contentPanel);
      contentPanel.setLayout(layout);
      GroupLayout.SequentialGroup columns = layout.createSequentialGroup();
      GroupLayout.SequentialGroup rows = layout.createSequentialGroup();
      layout.setHorizontalGroup(columns);
      layout.setVerticalGroup(rows);
      // JBUI.scale adapts the gap to the screen scale, so 20 becomes 40 pixels at 200%.
      columns.addGap(JBUI.scale(20));
      rows.addGap(JBUI.scale(20));
      if (builder != null) {
        RowPanel row = (RowPanel) call(MemberLookup.findMethod(2521303731232803367L, key), null,
                                       MemberLookup.packArgs(builder, (char) first, middle,
                                                             MemberLookup.findField(2456215643158779158L, key).get(this),
                                                             (char) last,
                                                             MemberLookup.findField(2456284803590222492L, key).get(this)));
        // GroupLayout requires each component in both the horizontal and vertical groups, so row
        // is added to both.
        columns.addComponent(row);
        rows.addComponent(row);
      }
      rows.addGap(JBUI.scale(8));
      // Children changed after the panel was laid out, so revalidate recomputes the layout and
      // repaint redraws it.
      contentPanel.revalidate();
      contentPanel.repaint();
    }
    catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  // Invokes a resolved method and rethrows the exception it raised instead of the reflective wrapper.
  private static Object call(Method method, Object target, Object[] args) throws Throwable {
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // Splits an encoded blob into length-prefixed segments and stores each decoded segment.
  private static int decodeBlob(String blob, int firstLength, int key, String[] out, int count) {
    int length = firstLength;
    int position = 0;
    while (true) {
      char[] chars = blob.substring(position, position + length).toCharArray();
      int index = 0;
      // The do-while touches chars[0] before testing, so every segment length must be at least 1.
      do {
        chars[index] = (char) (chars[index] ^ (key ^ mask(index)));
      }
      while (++index < chars.length);
      out[count++] = new String(chars).intern();
      position += length;
      // The loop ends only when position reaches or passes the blob's end, right after a segment
      // is stored.
      if (position >= blob.length()) {
        return count;
      }
      length = blob.charAt(position);
      position++;
    }
  }

  /**
   * Seven values that repeat with position mod 7. For example, positions 0 and 7 share the same
   * value.
   */
  private static int mask(int position) {
    switch (position % 7) {
      case 0: return 107;
      case 1: return 61;
      case 2: return 51;
      case 3: return 14;
      case 4: return 79;
      case 5: return 120;
      default: return 100;
    }
  }

  /**
   * Returns a cached string for a slot. The slot is the low 16 bits of index ^ key ^ 0x6c93 and
   * must fall in 0..8, since both arrays hold nine entries. On first use, the first char's low
   * byte goes through substitution to get an offset. The low byte of seed ^ key seeds the
   * even-position stream and the next byte seeds the odd-position stream, each minus that offset.
   * Later calls for the same slot return the cache and ignore seed.
   */
  private static String decrypt(int index, int seed, int key) {
    int slot = (index ^ key ^ 0x6c93) & 0xffff;
    if (decryptedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int offset = substitution(chars[0] & 0xff);
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - offset;
      // Wraps a negative difference back into 0..255. For example, 10 minus an offset of 30 gives
      // -20, which becomes 236.
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          // (k >>> 3 | k << 5) & 0xff rotates an 8-bit value right by 3, then mixes in the char
          // just produced. For example, 1 rotates to 32 before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interning the result and storing it in the slot means the work happens once per slot.
      decryptedStrings[slot] = new String(chars).intern();
    }
    return decryptedStrings[slot];
  }

  /**
   * Maps each value in 0..255 to a value in 0..255. Callers pass chars[0] & 0xff, so the default
   * case only ever serves 255.
   */
  private static int substitution(int value) {
    switch (value) {
      case 0: return 175;
      case 1: return 18;
      case 2: return 149;
      case 3: return 50;
      case 4: return 45;
      case 5: return 1;
      case 6: return 203;
      case 7: return 36;
      case 8: return 29;
      case 9: return 39;
      case 10: return 232;
      case 11: return 219;
      case 12: return 130;
      case 13: return 79;
      case 14: return 240;
      case 15: return 190;
      case 16: return 5;
      case 17: return 108;
      case 18: return 222;
      case 19: return 169;
      case 20: return 215;
      case 21: return 126;
      case 22: return 192;
      case 23: return 146;
      case 24: return 140;
      case 25: return 136;
      case 26: return 30;
      case 27: return 100;
      case 28: return 134;
      case 29: return 157;
      case 30: return 20;
      case 31: return 10;
      case 32: return 120;
      case 33: return 94;
      case 34: return 31;
      case 35: return 214;
      case 36: return 158;
      case 37: return 179;
      case 38: return 178;
      case 39: return 55;
      case 40: return 60;
      case 41: return 207;
      case 42: return 123;
      case 43: return 11;
      case 44: return 176;
      case 45: return 177;
      case 46: return 104;
      case 47: return 201;
      case 48: return 111;
      case 49: return 101;
      case 50: return 48;
      case 51: return 40;
      case 52: return 233;
      case 53: return 228;
      case 54: return 250;
      case 55: return 243;
      case 56: return 91;
      case 57: return 105;
      case 58: return 165;
      case 59: return 144;
      case 60: return 226;
      case 61: return 24;
      case 62: return 147;
      case 63: return 152;
      case 64: return 62;
      case 65: return 163;
      case 66: return 98;
      case 67: return 168;
      case 68: return 16;
      case 69: return 209;
      case 70: return 129;
      case 71: return 220;
      case 72: return 247;
      case 73: return 211;
      case 74: return 161;
      case 75: return 103;
      case 76: return 170;
      case 77: return 138;
      case 78: return 252;
      case 79: return 218;
      case 80: return 139;
      case 81: return 109;
      case 82: return 205;
      case 83: return 236;
      case 84: return 230;
      case 85: return 154;
      case 86: return 110;
      case 87: return 239;
      case 88: return 229;
      case 89: return 174;
      case 90: return 93;
      case 91: return 121;
      case 92: return 35;
      case 93: return 204;
      case 94: return 231;
      case 95: return 96;
      case 96: return 180;
      case 97: return 191;
      case 98: return 155;
      case 99: return 38;
      case 100: return 234;
      case 101: return 56;
      case 102: return 59;
      case 103: return 241;
      case 104: return 41;
      case 105: return 164;
      case 106: return 221;
      case 107: return 33;
      case 108: return 160;
      case 109: return 137;
      case 110: return 43;
      case 111: return 184;
      case 112: return 70;
      case 113: return 185;
      case 114: return 57;
      case 115: return 53;
      case 116: return 99;
      case 117: return 150;
      case 118: return 143;
      case 119: return 117;
      case 120: return 118;
      case 121: return 125;
      case 122: return 249;
      case 123: return 224;
      case 124: return 217;
      case 125: return 114;
      case 126: return 92;
      case 127: return 187;
      case 128: return 255;
      case 129: return 151;
      case 130: return 85;
      case 131: return 107;
      case 132: return 173;
      case 133: return 162;
      case 134: return 80;
      case 135: return 71;
      case 136: return 200;
      case 137: return 49;
      case 138: return 115;
      case 139: return 9;
      case 140: return 238;
      case 141: return 253;
      case 142: return 124;
      case 143: return 3;
      case 144: return 73;
      case 145: return 12;
      case 146: return 22;
      case 147: return 14;
      case 148: return 27;
      case 149: return 213;
      case 150: return 68;
      case 151: return 171;
      case 152: return 119;
      case 153: return 237;
      case 154: return 197;
      case 155: return 141;
      case 156: return 32;
      case 157: return 4;
      case 158: return 26;
      case 159: return 210;
      case 160: return 83;
      case 161: return 97;
      case 162: return 216;
      case 163: return 75;
      case 164: return 82;
      case 165: return 133;
      case 166: return 199;
      case 167: return 8;
      case 168: return 223;
      case 169: return 47;
      case 170: return 63;
      case 171: return 88;
      case 172: return 116;
      case 173: return 95;
      case 174: return 86;
      case 175: return 122;
      case 176: return 242;
      case 177: return 78;
      case 178: return 195;
      case 179: return 25;
      case 180: return 89;
      case 181: return 182;
      case 182: return 21;
      case 183: return 245;
      case 184: return 227;
      case 185: return 15;
      case 186: return 148;
      case 187: return 225;
      case 188: return 7;
      case 189: return 28;
      case 190: return 153;
      case 191: return 251;
      case 192: return 166;
      case 193: return 128;
      case 194: return 90;
      case 195: return 67;
      case 196: return 42;
      case 197: return 17;
      case 198: return 102;
      case 199: return 159;
      case 200: return 198;
      case 201: return 244;
      case 202: return 145;
      case 203: return 2;
      case 204: return 54;
      case 205: return 186;
      case 206: return 69;
      case 207: return 208;
      case 208: return 106;
      case 209: return 246;
      case 210: return 66;
      case 211: return 189;
      case 212: return 81;
      case 213: return 23;
      case 214: return 112;
      case 215: return 167;
      case 216: return 13;
      case 217: return 206;
      case 218: return 76;
      case 219: return 156;
      case 220: return 44;
      case 221: return 248;
      case 222: return 72;
      case 223: return 212;
      case 224: return 87;
      case 225: return 84;
      case 226: return 34;
      case 227: return 135;
      case 228: return 58;
      case 229: return 61;
      case 230: return 65;
      case 231: return 6;
      case 232: return 37;
      case 233: return 194;
      case 234: return 254;
      case 235: return 127;
      case 236: return 46;
      case 237: return 181;
      case 238: return 0;
      case 239: return 77;
      case 240: return 196;
      case 241: return 132;
      case 242: return 113;
      case 243: return 183;
      case 244: return 172;
      case 245: return 74;
      case 246: return 19;
      case 247: return 188;
      case 248: return 193;
      case 249: return 131;
      case 250: return 51;
      case 251: return 52;
      case 252: return 64;
      case 253: return 235;
      case 254: return 202;
      default: return 142;
    }
  }

  /**
   * The cast to T is unchecked and erased at runtime, so the original Throwable is thrown
   * unwrapped without being declared. The RuntimeException return type lets callers write throw
   * sneakyThrow(e) so the compiler treats that branch as ending.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
