package com.a.a.a.i.cards;

import com.a.a.a.jsonbind.ReflectionHelper;
import com.plugin.core.common.ui.ActionContext;
import com.a.a.a.i.subscription.Env;
import com.a.a.a.i.subscription.EventType;
import com.plugin.core.common.ui.subscription.Notice;
import com.plugin.core.common.ui.subscription.NoticeAction;
import com.a.a.a.i.subscription.SessionApi;
import com.intellij.ide.IdeBundle;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.EditorNotificationPanel;
import com.intellij.ui.InlineBanner;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.accessibility.AccessibleAnnouncerUtil;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base class for panels with a title, a content panel and inline notification banners.
 */
abstract class NotificationBannerPanel<T extends SessionApi> extends BasePanel<T> {
  @NlsContexts.DialogTitle
  @Nullable
  private final String title;

  private JLabel titleLabel;

  NotificationBannerPanel(@NotNull T session) {
    this(session, null);
  }

  NotificationBannerPanel(@NotNull T session, @NlsContexts.DialogTitle @Nullable String title) {
    super(session);
    this.title = title;
    setLayout(new BorderLayout());
  }

  @NotNull
  static JBFont getTitleFont() {
    return JBFont.regular().biggerOn(7).asBold();
  }

  void updateTitleVisibility(boolean show) {
    titleLabel.setVisible(show && titleLabel.getText() != null);
  }

  @Override
  final void initComponents(long key) {
    long titleKey = key ^ 0x10abea8ecfe9L;
    long contentKey = key ^ 0x27f96a5a2e56L;
    long statusKey = key ^ 0x46b5bb05aafcL;

    // Initialize title and content panels
    this.titleLabel = createTitleLabel(titleKey);
    add(titleLabel, decryptString(1191164160 - 21452, -1191164160 - -(char) -25895, (int) key));
    JPanel contentPanel = createContentPanel(contentKey);
    add(contentPanel, decryptString(1191164160 - 21451, -1191164160 - -24959, (int) key));

    // Initialize status panel.
    JPanel statusPanel = createStatusPanel(statusKey, contentPanel);
    if (statusPanel != null) {
      add(statusPanel, decryptString(1191164160 - 21450, 1191164160 - 30010, (int) key));
    }
  }

  @NotNull
  JLabel createTitleLabel(long key) {
    JLabel label = new JLabel(title);
    label.setFont(getTitleFont());
    label.setBorder(JBUI.Borders.empty(24, getSideInset(), 20, 0));
    // Hidden until updateTitleVisibility is called.
    label.setVisible(false);
    return label;
  }

  @NotNull
  abstract JPanel createContentPanel(long key);

  protected boolean usesExtraInsets() {
    return false;
  }

  @Nullable
  JPanel createStatusPanel(@Nullable long key, @Nullable JPanel jPanel) {
    long subscribeKey = key ^ 0x13f72dc81bbfL;
    JBPanel statusPanel = ComponentFactory.createFlowPanel();
    session.subscribe(subscribeKey, EventType.ERROR, EventType.INFO, (Consumer<Pair>) (
      p -> {
        long bannerKey = 0x1301147da4fbL ^ 0x15715874c27fL;
        Notice first = (Notice) p.first;
        Notice second = (Notice) p.second;
        if (first != null) {
          populateBanner(first, statusPanel, bannerKey, jPanel, EventType.ERROR, EditorNotificationPanel.Status.Error);
        }
        else if (second != null) {
          populateBanner(second, statusPanel, bannerKey, jPanel, EventType.INFO, EditorNotificationPanel.Status.Info);
        }
        else {
          populateBanner(null, statusPanel, bannerKey, jPanel, null, null);
        }
      }
    ));
    statusPanel.setBorder(JBUI.Borders.empty(1));
    return statusPanel;
  }

  private void populateBanner(@NlsSafe @Nullable Notice element, @NotNull JPanel panel, @Nullable long key, @Nullable JComponent jComponent, @Nullable Env envStatus, @Nullable EditorNotificationPanel.Status status) {
    panel.removeAll();
    GroupLayout layout = new GroupLayout(panel);
    panel.setLayout(layout);
    GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
    GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
    layout.setHorizontalGroup(horizontalGroup);
    layout.setVerticalGroup(verticalGroup);
    int extraInsets = isCompact() ? 0 : getSideInset();
    if (jComponent != null) jComponent.setBorder(JBUI.Borders.empty(0, extraInsets));

    // Add a banner
    if (element != null && envStatus != null && status != null) {
      int maxWidth;
      switch (PanelSizeSwitch.ordinals[panelSize.ordinal()]) {
        case 1:
          maxWidth = 450;
          break;
        case 2:
          maxWidth = 320;
          break;
        default:
          throw new IncompatibleClassChangeError();
      }
      int width;
      switch (PanelSizeSwitch.ordinals[panelSize.ordinal()]) {
        case 1:
          width = 660;
          break;
        case 2:
          width = 480;
          break;
        default:
          throw new IncompatibleClassChangeError();
      }
      int bannerWidth = JBUI.scale(width);
      String message = element.getMessage();
      InlineBanner banner = new ActionBanner(
        this,
        HtmlChunk.raw(message)
          .wrapWith(HtmlChunk.div(decryptString(-1275704310 - -31851, -1275704310 - -14129, (int) key) + maxWidth + decryptString(-1275704310 - -31848, -1275704310 - -16791, (int) key)))
          .wrapWith(HtmlChunk.html()).toString(), status);

      for (NoticeAction action : element.getActions()) {
        banner.addAction(action.getText(), () -> {
          // Invokes the action's handler with the current context.
          try {
            long methodKey = 62744842837365L;
            long contextKey = methodKey ^ 0x3755952c9f71L;
            Consumer handler = action.getHandler();
            Object[] args = ReflectionHelper.toArguments((ActionContext) session.get(EventType.CONTEXT, contextKey));
            Method method = ReflectionHelper.findMethod(-7111278771918101813L, methodKey);
            try {
              method.invoke(handler, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable t) {
            throw sneakyThrow(t);
          }
        });
      }
      ComponentFactory.makeTransparent(banner);

      boolean closeable = element.isCloseable();
      if (closeable) {
        banner.setCloseAction(() -> session.set(envStatus, 0x1429b639bd6cL ^ 0x2fa93a825448L, null));
      }
      banner.showCloseButton(closeable);

      horizontalGroup.addComponent(banner, bannerWidth, bannerWidth, bannerWidth);
      verticalGroup.addComponent(banner);

      // Top inset follows the height of the banner panel.
      if (jComponent != null && usesExtraInsets()) {
        int insets = extraInsets;
        jComponent.setBorder(JBUI.Borders.empty(JBInsets.create(() -> new Insets(panel.getHeight(), insets, 0, insets), new Insets(0, 0, 0, 0))));
      }
      if (AccessibleAnnouncerUtil.isAnnouncingAvailable()) {
        AccessibleAnnouncerUtil.announce(banner, IdeBundle.message(decryptString(-1275704310 - -31849, 1275704310 - 21211, (int) key)) +
          decryptString(-1275704310 - -31846, -1275704310 - -30276, (int) key) + message, false);
      }
    }

    // Force re-layout and repaint.
    revalidate();
    repaint();
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

private static final java.lang.String[] encodedStrings, decodedStrings;
// Decodes the packed string table.
static {
    final String[] array = new String[0x11];
    int index = 0;
    String value = "";
    int length = value.length();
    int partLength = '\u0005';
    int offset = -1;
    int xorKey = 39;
    boolean secondPart = false;
    while (true) {
        offset++;
        String string = value.substring(offset, offset + partLength);
        char[] chars = string.toCharArray();
        int pos = 0;
        boolean check = chars.length > 1;
        while (true) {
            if (check && chars.length <= pos) {
                break;
            }
            int salt;
            switch (pos % 7) {
                case 0: salt = 54; break;
                case 1: salt = 117; break;
                case 2: salt = 90; break;
                case 3: salt = 95; break;
                case 4: salt = 35; break;
                case 5: salt = 63; break;
                default: salt = 94; break;
            }
            chars[pos] = (char) (chars[pos] ^ (xorKey ^ salt));
            pos++;
            check = true;
        }
        array[index++] = new String(chars).intern();
        if ((offset += partLength) < length) {
            partLength = value.charAt(offset);
            continue;
        }
        if (secondPart) {
            break;
        }
        secondPart = true;
        value = "";
        length = value.length();
        partLength = '\u0006';
        offset = -1;
        xorKey = 103;
    }
    encodedStrings = array;
    decodedStrings = new java.lang.String[0x11];
}
// Decodes and caches a string from the table.
private static String decryptString(int key, int i, int n) {
    final int index = (key ^ n ^ 0xffffaef2) & 0xFFFF;
    if (decodedStrings[index] == null) {
        final char[] charArray = encodedStrings[index].toCharArray();
        int shift;
        switch (charArray[0] & 0xFF) {
            case 0: { shift = 43; break; }
            case 1: { shift = 209; break; }
            case 2: { shift = 65; break; }
            case 3: { shift = 4; break; }
            case 4: { shift = 45; break; }
            case 5: { shift = 210; break; }
            case 6: { shift = 208; break; }
            case 7: { shift = 0; break; }
            case 8: { shift = 197; break; }
            case 9: { shift = 63; break; }
            case 10: { shift = 147; break; }
            case 11: { shift = 85; break; }
            case 12: { shift = 26; break; }
            case 13: { shift = 57; break; }
            case 14: { shift = 165; break; }
            case 15: { shift = 76; break; }
            case 16: { shift = 66; break; }
            case 17: { shift = 161; break; }
            case 18: { shift = 222; break; }
            case 19: { shift = 177; break; }
            case 20: { shift = 112; break; }
            case 21: { shift = 101; break; }
            case 22: { shift = 23; break; }
            case 23: { shift = 38; break; }
            case 24: { shift = 185; break; }
            case 25: { shift = 164; break; }
            case 26: { shift = 181; break; }
            case 27: { shift = 5; break; }
            case 28: { shift = 194; break; }
            case 29: { shift = 102; break; }
            case 30: { shift = 77; break; }
            case 31: { shift = 163; break; }
            case 32: { shift = 246; break; }
            case 33: { shift = 125; break; }
            case 34: { shift = 215; break; }
            case 35: { shift = 82; break; }
            case 36: { shift = 91; break; }
            case 37: { shift = 111; break; }
            case 38: { shift = 253; break; }
            case 39: { shift = 154; break; }
            case 40: { shift = 221; break; }
            case 41: { shift = 255; break; }
            case 42: { shift = 16; break; }
            case 43: { shift = 224; break; }
            case 44: { shift = 186; break; }
            case 45: { shift = 100; break; }
            case 46: { shift = 252; break; }
            case 47: { shift = 150; break; }
            case 48: { shift = 109; break; }
            case 49: { shift = 114; break; }
            case 50: { shift = 53; break; }
            case 51: { shift = 190; break; }
            case 52: { shift = 24; break; }
            case 53: { shift = 202; break; }
            case 54: { shift = 75; break; }
            case 55: { shift = 134; break; }
            case 56: { shift = 240; break; }
            case 57: { shift = 37; break; }
            case 58: { shift = 92; break; }
            case 59: { shift = 220; break; }
            case 60: { shift = 56; break; }
            case 61: { shift = 247; break; }
            case 62: { shift = 72; break; }
            case 63: { shift = 236; break; }
            case 64: { shift = 94; break; }
            case 65: { shift = 184; break; }
            case 66: { shift = 19; break; }
            case 67: { shift = 229; break; }
            case 68: { shift = 196; break; }
            case 69: { shift = 219; break; }
            case 70: { shift = 95; break; }
            case 71: { shift = 29; break; }
            case 72: { shift = 198; break; }
            case 73: { shift = 152; break; }
            case 74: { shift = 159; break; }
            case 75: { shift = 96; break; }
            case 76: { shift = 86; break; }
            case 77: { shift = 61; break; }
            case 78: { shift = 170; break; }
            case 79: { shift = 178; break; }
            case 80: { shift = 13; break; }
            case 81: { shift = 225; break; }
            case 82: { shift = 214; break; }
            case 83: { shift = 8; break; }
            case 84: { shift = 115; break; }
            case 85: { shift = 10; break; }
            case 86: { shift = 244; break; }
            case 87: { shift = 158; break; }
            case 88: { shift = 121; break; }
            case 89: { shift = 153; break; }
            case 90: { shift = 42; break; }
            case 91: { shift = 139; break; }
            case 92: { shift = 144; break; }
            case 93: { shift = 87; break; }
            case 94: { shift = 47; break; }
            case 95: { shift = 171; break; }
            case 96: { shift = 148; break; }
            case 97: { shift = 193; break; }
            case 98: { shift = 123; break; }
            case 99: { shift = 34; break; }
            case 100: { shift = 218; break; }
            case 101: { shift = 39; break; }
            case 102: { shift = 127; break; }
            case 103: { shift = 59; break; }
            case 104: { shift = 176; break; }
            case 105: { shift = 81; break; }
            case 106: { shift = 107; break; }
            case 107: { shift = 182; break; }
            case 108: { shift = 129; break; }
            case 109: { shift = 49; break; }
            case 110: { shift = 50; break; }
            case 111: { shift = 46; break; }
            case 112: { shift = 212; break; }
            case 113: { shift = 204; break; }
            case 114: { shift = 25; break; }
            case 115: { shift = 54; break; }
            case 116: { shift = 233; break; }
            case 117: { shift = 250; break; }
            case 118: { shift = 67; break; }
            case 119: { shift = 230; break; }
            case 120: { shift = 120; break; }
            case 121: { shift = 187; break; }
            case 122: { shift = 188; break; }
            case 123: { shift = 131; break; }
            case 124: { shift = 33; break; }
            case 125: { shift = 162; break; }
            case 126: { shift = 71; break; }
            case 127: { shift = 21; break; }
            case 128: { shift = 122; break; }
            case 129: { shift = 227; break; }
            case 130: { shift = 205; break; }
            case 131: { shift = 249; break; }
            case 132: { shift = 140; break; }
            case 133: { shift = 90; break; }
            case 134: { shift = 141; break; }
            case 135: { shift = 172; break; }
            case 136: { shift = 245; break; }
            case 137: { shift = 239; break; }
            case 138: { shift = 242; break; }
            case 139: { shift = 83; break; }
            case 140: { shift = 113; break; }
            case 141: { shift = 99; break; }
            case 142: { shift = 44; break; }
            case 143: { shift = 130; break; }
            case 144: { shift = 167; break; }
            case 145: { shift = 145; break; }
            case 146: { shift = 88; break; }
            case 147: { shift = 68; break; }
            case 148: { shift = 64; break; }
            case 149: { shift = 183; break; }
            case 150: { shift = 200; break; }
            case 151: { shift = 15; break; }
            case 152: { shift = 173; break; }
            case 153: { shift = 74; break; }
            case 154: { shift = 191; break; }
            case 155: { shift = 138; break; }
            case 156: { shift = 132; break; }
            case 157: { shift = 17; break; }
            case 158: { shift = 119; break; }
            case 159: { shift = 106; break; }
            case 160: { shift = 103; break; }
            case 161: { shift = 180; break; }
            case 162: { shift = 60; break; }
            case 163: { shift = 133; break; }
            case 164: { shift = 157; break; }
            case 165: { shift = 69; break; }
            case 166: { shift = 254; break; }
            case 167: { shift = 168; break; }
            case 168: { shift = 217; break; }
            case 169: { shift = 192; break; }
            case 170: { shift = 243; break; }
            case 171: { shift = 32; break; }
            case 172: { shift = 52; break; }
            case 173: { shift = 93; break; }
            case 174: { shift = 228; break; }
            case 175: { shift = 137; break; }
            case 176: { shift = 248; break; }
            case 177: { shift = 160; break; }
            case 178: { shift = 104; break; }
            case 179: { shift = 207; break; }
            case 180: { shift = 203; break; }
            case 181: { shift = 232; break; }
            case 182: { shift = 118; break; }
            case 183: { shift = 20; break; }
            case 184: { shift = 155; break; }
            case 185: { shift = 22; break; }
            case 186: { shift = 241; break; }
            case 187: { shift = 234; break; }
            case 188: { shift = 51; break; }
            case 189: { shift = 78; break; }
            case 190: { shift = 55; break; }
            case 191: { shift = 143; break; }
            case 192: { shift = 6; break; }
            case 193: { shift = 97; break; }
            case 194: { shift = 18; break; }
            case 195: { shift = 108; break; }
            case 196: { shift = 98; break; }
            case 197: { shift = 237; break; }
            case 198: { shift = 58; break; }
            case 199: { shift = 73; break; }
            case 200: { shift = 84; break; }
            case 201: { shift = 9; break; }
            case 202: { shift = 201; break; }
            case 203: { shift = 213; break; }
            case 204: { shift = 175; break; }
            case 205: { shift = 226; break; }
            case 206: { shift = 179; break; }
            case 207: { shift = 126; break; }
            case 208: { shift = 166; break; }
            case 209: { shift = 41; break; }
            case 210: { shift = 48; break; }
            case 211: { shift = 251; break; }
            case 212: { shift = 136; break; }
            case 213: { shift = 62; break; }
            case 214: { shift = 36; break; }
            case 215: { shift = 11; break; }
            case 216: { shift = 79; break; }
            case 217: { shift = 12; break; }
            case 218: { shift = 7; break; }
            case 219: { shift = 1; break; }
            case 220: { shift = 174; break; }
            case 221: { shift = 151; break; }
            case 222: { shift = 105; break; }
            case 223: { shift = 216; break; }
            case 224: { shift = 3; break; }
            case 225: { shift = 28; break; }
            case 226: { shift = 40; break; }
            case 227: { shift = 89; break; }
            case 228: { shift = 80; break; }
            case 229: { shift = 169; break; }
            case 230: { shift = 238; break; }
            case 231: { shift = 235; break; }
            case 232: { shift = 135; break; }
            case 233: { shift = 70; break; }
            case 234: { shift = 110; break; }
            case 235: { shift = 189; break; }
            case 236: { shift = 231; break; }
            case 237: { shift = 31; break; }
            case 238: { shift = 146; break; }
            case 239: { shift = 206; break; }
            case 240: { shift = 117; break; }
            case 241: { shift = 142; break; }
            case 242: { shift = 223; break; }
            case 243: { shift = 211; break; }
            case 244: { shift = 14; break; }
            case 245: { shift = 27; break; }
            case 246: { shift = 30; break; }
            case 247: { shift = 199; break; }
            case 248: { shift = 124; break; }
            case 249: { shift = 156; break; }
            case 250: { shift = 35; break; }
            case 251: { shift = 128; break; }
            case 252: { shift = 2; break; }
            case 253: { shift = 149; break; }
            case 254: { shift = 116; break; }
            default: { shift = 195; break; }
        }
        final int mix = i ^ n;
        int evenKey = (mix & 0xFF) - shift;
        if (evenKey < 0) {
            evenKey += 256;
        }
        int oddKey = ((mix & 0xFFFF) >>> 8) - shift;
        if (oddKey < 0) {
            oddKey += 256;
        }
        for (int pos = 0; pos < charArray.length; pos++) {
            if (pos % 2 == 0) {
                charArray[pos] = (char) (charArray[pos] ^ evenKey);
                evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[pos]) & 0xFF;
            }
            else {
                charArray[pos] = (char) (charArray[pos] ^ oddKey);
                oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[pos]) & 0xFF;
            }
        }
        decodedStrings[index] = new String(charArray).intern();
    }
    return decodedStrings[index];
}
}
