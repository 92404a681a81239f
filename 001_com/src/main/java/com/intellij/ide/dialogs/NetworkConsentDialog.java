/*
 * Shows a modal IDE dialog that puts a ConsentPanel above an OK button and an optional gray status
 * label, and reports the outcome to a ClientContext when OK is handled. Nearly every field access
 * and call goes through MemberLookup, keyed by a long that each entry point either receives or
 * builds from constants and XORs into further keys. Many branches depend on whether
 * NotificationUtils.getGuardState() returns null. The constructor must assign the panel and label
 * before init(), because DialogWrapper calls createCenterPanel and the south-panel hooks during
 * init(). Display strings come from an eight-entry table filled once in the static initializer and
 * decrypted lazily by decrypt.
 */
package com.intellij.ide.dialogs;

import com.intellij.ide.core.ActionInfo;
import com.intellij.ide.core.CipherTable;
import com.intellij.ide.stats.events.EventLogger;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Disposer;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.ActionLink;
import com.intellij.util.net.HttpConfigurable;
import com.intellij.util.ui.JBUI;

import java.awt.AWTEvent;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import com.jetbrains.codeWithMe.model.MemberLookup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Most members are reached reflectively through {@link MemberLookup}, which resolves them by numeric keys.
 */
final class NetworkConsentDialog extends DialogWrapper implements ConsentView {
  /**
   * Built in the constructor and registered with the dialog's Disposable, so it is disposed
   * together with the dialog.
   */
  private final ConsentPanel centerPanel;
  /**
   * Passed to the ConsentPanel and kept here; doOKAction later reads a field of this type to
   * report the result.
   */
  private final ClientContext handler;
  private final JLabel messageLabel;
  /**
   * Boolean state written reflectively; setPendingState stores its flag through a key-resolved
   * field rather than by name.
   */
  private boolean pending;
  private boolean confirmed;
  /**
   * Filled once by the static initializer from two segments; index i here pairs with index i in
   * decryptedStrings.
   */
  private static final String[] encryptedStrings;
  /**
   * Lazy cache, same length as encryptedStrings; a null slot means that entry has not been
   * decrypted yet.
   */
  private static final String[] decryptedStrings;

  static {
    String[] decoded = new String[8];
    // decodeSegment returns the next free index, so the second segment continues right after the
    // entries of the first.
    int count = decodeSegment("", 12, 15, decoded, 0);
    decodeSegment("", 18, 47, decoded, count);
    encryptedStrings = decoded;
    decryptedStrings = new String[8];
  }

  /**
   * The space argument is a key; every MemberLookup call here resolves its field or method from a
   * fixed long combined with it.
   */
  NetworkConsentDialog(long space, ClientContext handler) {
    super(null, true, DialogWrapper.IdeModalityType.IDE);
    // Each derived key is space XORed with a fixed constant, so all of them change with space and
    // are handed to callees that expect their own key.
    long space1 = space ^ 0x54dbf2d891ceL;
    long space2 = space ^ 0x18dcd13841f3L;
    long space3 = space ^ 0x1b43e69572e6L;
    try {
      CipherTable[] guard = NotificationUtils.getGuardState();
      // The two boolean fields are set before any branch below reads one of them.
      MemberLookup.field(7508934318505057887L, space).setBoolean(this, true);
      MemberLookup.field(7508980811145314746L, space).setBoolean(this, false);
      this.messageLabel = new JLabel();
      ((JLabel) MemberLookup.field(7509118754534814088L, space).get(this)).setForeground(JBColor.GRAY);
      this.handler = handler;
      this.centerPanel = new ConsentPanel(handler, space1, this);
      ((ConsentPanel) MemberLookup.field(7509145700164991431L, space).get(this))
          .setBorder(JBUI.Borders.customLine(JBColor.border(), 0, 0, 1, 0));
      String text;
      // Both the guard state and the boolean set above must hold for the decrypted-string path;
      // otherwise the text comes from a method given a field value and space3.
      if (guard != null && MemberLookup.field(7508934318505057887L, space).getBoolean(this)) {
        Object[] arguments = MemberLookup.args(decrypt(-1819120530 + -(char) -15564,
            -1819120530 + -(char) -6489, (int) space), space2, new Object[0]);
        text = (String) call(MemberLookup.method(7678507274406147160L, space), null, arguments);
      } else {
        Object[] arguments = MemberLookup.args(MemberLookup.field(7509202756339152245L, space).get(this), space3);
        text = (String) call(MemberLookup.method(7509320488301702036L, space), null, arguments);
      }
      // Set before init() so the OK button is built with this text.
      setOKButtonText(text);
      // Cancel is disabled and, after init() has created the buttons, hidden; getButton would have
      // nothing to return before init().
      getCancelAction().setEnabled(false);
      init();
      getButton(getCancelAction()).setVisible(false);
      // Ties the panel's lifetime to the dialog's Disposable, so closing the dialog disposes the
      // panel as well.
      Disposer.register(getDisposable(), (ConsentPanel) MemberLookup.field(7509145700164991431L, space).get(this));
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Resolves the link text through a decrypted key and a reflective call, then builds an
   * ActionLink whose click runs openProxySettings.
   */
  private JComponent createHelpLink(long space) {
    try {
      Object[] arguments = MemberLookup.args(decrypt(52296930 - 1770, -52296930 - -24704, (int) space),
          space ^ 0x765a41b41d30L, new Object[0]);
      String text = (String) call(MemberLookup.method(3912756341985732763L, space), null, arguments);
      return new ActionLink(text, this::openProxySettings);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Forwards the action to a method on the object held in a key-resolved field and returns that
   * method's ActionResult unchanged.
   */
  ActionResult invokeOn(long space, ActionInfo action) {
    try {
      long space1 = space ^ 0x750cf5cc3f01L;
      Object target = MemberLookup.field(-8521673904594315186L, space).get(this);
      Object[] arguments = MemberLookup.args(space1, action);
      return (ActionResult) call(MemberLookup.method(-8521117043879363624L, space), target, arguments);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override // com.intellij.openapi.ui.DialogWrapper
  @Nullable
  public JComponent getPreferredFocusedComponent() {
    try {
      // This override has no key parameter, so it uses a fixed key; the same holds for the other
      // no-argument entry points below.
      long space = 73835277634110L;
      long space1 = space ^ 0x44f28e66b394L;
      CipherTable[] guard = NotificationUtils.getGuardState();
      Object panel = MemberLookup.field(-3897979994840967147L, space).get(this);
      Object[] arguments = MemberLookup.args(space1);
      JComponent preferred = (JComponent) call(MemberLookup.method(-3899414401535667217L, space), panel, arguments);
      // Without guard state the panel's answer is returned as is, even null; with it, a null
      // answer falls back to DialogWrapper's default choice.
      if (guard == null) {
        return preferred;
      }
      return preferred != null ? preferred : super.getPreferredFocusedComponent();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override // com.intellij.openapi.ui.DialogWrapper
  protected JComponent createCenterPanel() {
    try {
      // DialogWrapper calls this during init(), so the field it reads must already be set by the
      // constructor.
      return (ConsentPanel) MemberLookup.field(-242467069505704624L, 72034670608251L).get(this);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override // com.intellij.openapi.ui.DialogWrapper
  @Nullable
  protected Border createContentPaneBorder() {
    // Returning null drops the default padding around the content pane.
    return null;
  }

  @Override // com.intellij.openapi.ui.DialogWrapper
  protected JComponent createSouthPanel() {
    // The default south panel with its buttons is kept; only its border is replaced.
    JComponent panel = super.createSouthPanel();
    panel.setBorder(createDefaultBorder());
    return panel;
  }

  @Override // com.intellij.openapi.ui.DialogWrapper
  protected void createDefaultActions() {
    super.createDefaultActions();
    // Runs after the default actions exist and turns off DialogWrapper's automatic size adjustment
    // for this dialog.
    setAutoAdjustable(false);
  }

  @Override // com.intellij.openapi.ui.DialogWrapper
  @NotNull
  protected ActionListener createCancelAction() {
    // Pressing cancel goes to onCancel instead of DialogWrapper's default cancel handling.
    ActionListener listener = this::onCancel;
    return listener;
  }

  @Override // com.intellij.openapi.ui.DialogWrapper
  public void doCancelAction(AWTEvent e) {
    try {
      long space = 100041869083600L;
      CipherTable[] guard = NotificationUtils.getGuardState();
      // With no guard state every cancel request, including the window close button, is ignored
      // and the dialog stays open.
      if (guard == null) {
        return;
      }
      // A window-closing event is sent to a reflective no-argument method on this dialog instead
      // of the normal cancel path; other events go to DialogWrapper.
      if (e instanceof WindowEvent && e.getID() == WindowEvent.WINDOW_CLOSING) {
        Object[] arguments = MemberLookup.noArgs();
        call(MemberLookup.method(-4608030121032855912L, space), this, arguments);
        return;
      }
      super.doCancelAction(e);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override // com.intellij.openapi.ui.DialogWrapper
  public void doCancelAction() {
    try {
      long space = 41218346903297L;
      Object[] arguments = MemberLookup.noArgs();
      // Never falls back to DialogWrapper; cancelling without an event is handled entirely by the
      // resolved method.
      call(MemberLookup.method(-1955263156448892343L, space), this, arguments);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override // com.intellij.openapi.ui.DialogWrapper
  protected void doOKAction() {
    try {
      long space = 40501383817833L;
      long space2 = space ^ 0x6bebaf6eceefL;
      long space3 = space ^ 0x43b9fc4d2344L;
      long space4 = space ^ 0x5241632af19cL;
      // Splits a 64-bit key into a 16-bit top, 32-bit middle and 16-bit bottom; for example
      // 0x0001_00000002_0003 gives i = 1, i2 = 2, i3 = 3.
      int i = (int) (space4 >>> 48);
      int i2 = (int) ((space4 << 16) >>> 32);
      int i3 = (int) ((space4 << 48) >>> 48);
      long space5 = space ^ 0x66c8dad6a118L;
      long space6 = space ^ 0x51a6855cf076L;
      long space7 = space ^ 0x6f837da451acL;
      long space8 = space ^ 0x9669fe27105L;
      int i4 = (int) (space8 >>> 48);
      int i5 = (int) ((space8 << 16) >>> 32);
      int i6 = (int) ((space8 << 48) >>> 48);
      CipherTable[] guard = NotificationUtils.getGuardState();
      // Read before the try block: if the dialog is not ready the method returns at the check
      // below without running the finally clause, so nothing is reported.
      boolean ready = MemberLookup.field(7615657244453887962L, space).getBoolean(this);
      // Only with guard state does a not-ready dialog get a second check, made by a static method
      // given the content pane.
      if (guard != null && !ready) {
        Object[] arguments = MemberLookup.args(space2, getContentPane());
        ready = (Boolean) call(MemberLookup.method(7616619492565424325L, space), null, arguments);
      }
      if (!ready) {
        return;
      }
      try {
        Object[] loggerArguments = MemberLookup.args(space3);
        EventLogger logger = (EventLogger) call(MemberLookup.method(7780723017325449578L, space), null,
            loggerArguments);
        // Chooses between two static calls. One takes the split key parts and a null, the other a
        // whole derived key; both take the same instance field and static field.
        if (guard != null && MemberLookup.field(7615657244453887962L, space).getBoolean(this)) {
          Object[] arguments = MemberLookup.args(MemberLookup.field(7616471044056724720L, space).get(this),
              (char) i, i2, MemberLookup.field(7780768905522894439L, space).get(null), null, (char) i3);
          call(MemberLookup.method(7497380185991463826L, space), null, arguments);
        } else {
          Object[] arguments = MemberLookup.args(MemberLookup.field(7616471044056724720L, space).get(this),
              space5, MemberLookup.field(7780768905522894439L, space).get(null));
          call(MemberLookup.method(7497489679921403970L, space), null, arguments);
        }
        Object[] arguments = MemberLookup.args(space6, MemberLookup.field(7616471044056724720L, space).get(this));
        call(MemberLookup.method(7616645420478047354L, space), null, arguments);
        Object[] logArguments = MemberLookup.args(space7);
        call(MemberLookup.method(7746848813907752302L, space), logger, logArguments);
        // DialogWrapper's OK handling closes the dialog with the OK exit code; it runs only if
        // every reflective call before it succeeded.
        super.doOKAction();
      } finally {
        // Runs whether or not the steps above throw, so the ClientContext always receives a result
        // once the ready check has passed.
        ClientContext context = (ClientContext) MemberLookup.field(7616471044056724720L, space).get(this);
        boolean accepted = MemberLookup.field(7615657244453887962L, space).getBoolean(this);
        if (guard != null) {
          // With guard state the flag read back is inverted before it is reported.
          accepted = !accepted;
        }
        // The key parts travel as char, int, char, the same packed form that updateOkButtonText
        // and setMessage unpack.
        Object[] arguments = MemberLookup.args((char) i4, accepted, i5, (char) i6);
        call(MemberLookup.method(7633823611359035031L, space), context, arguments);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override // com.intellij.ide.dialogs.ConsentView
  public void prepareAndShow(long space) {
    try {
      long space1 = space ^ 0x1132ded59b12L;
      // The splash is hidden first so it does not cover the modal dialog.
      SplashManagerKt.hideSplashBeforeShow(getWindow());
      Object[] arguments = MemberLookup.args(MemberLookup.field(503351632588954559L, space).get(this), space1);
      call(MemberLookup.method(502763632047969343L, space), null, arguments);
      // For a modal dialog show() returns only after the dialog is closed, so this call blocks the
      // caller until then.
      show();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override // com.intellij.ide.dialogs.ConsentView
  public void setPendingState(long space, boolean isPending) {
    try {
      long space1 = space ^ 0x40dfb91f38ceL;
      int i = (int) (space1 >>> 48);
      int i2 = (int) ((space1 << 16) >>> 32);
      int i3 = (int) ((space1 << 48) >>> 48);
      CipherTable[] guard = NotificationUtils.getGuardState();
      // The flag is stored even without guard state; only the follow-up below is skipped in that
      // case.
      MemberLookup.field(5381855215780363482L, space).setBoolean(this, isPending);
      if (guard == null) {
        return;
      }
      if (!isPending) {
        // Turning pending off also sets a second boolean field to true, and nothing here sets it
        // back.
        MemberLookup.field(5381913103742706495L, space).setBoolean(this, true);
      }
      // Sends the split key to a method on this dialog in the char, int, char form.
      Object[] arguments = MemberLookup.args((char) i, i2, (char) i3);
      call(MemberLookup.method(5382400512807562136L, space), this, arguments);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void updateOkButtonText(char keyHigh, int keyMiddle, char keyLow) {
    try {
      // Reassembles the key: keyHigh fills bits 48 to 63, keyMiddle bits 16 to 47, keyLow bits 0
      // to 15; this reverses the split in doOKAction and setPendingState.
      long space = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long space1 = space ^ 0x7f3411375bb8L;
      long space2 = space ^ 0x7cab269a68adL;
      CipherTable[] guard = NotificationUtils.getGuardState();
      String text;
      if (guard != null && MemberLookup.field(8250154791212467220L, space).getBoolean(this)) {
        boolean alternative = MemberLookup.field(8250072986737286129L, space).getBoolean(this);
        String key;
        // A negative keyMiddle means bit 47 of the packed key is set; that case picks its string
        // index from the alternative flag alone.
        if (keyMiddle < 0) {
          key = decrypt(alternative ? 1 : 0, 1402842210 + (char) -362, (int) space);
        } else if (alternative) {
          key = decrypt(1402973280 - (char) -1811, 1402842210 + (char) -618, (int) space);
        } else {
          key = decrypt(1402973280 - (char) -1810, 1402842210 + (char) -362, (int) space);
        }
        Object[] arguments = MemberLookup.args(key, space1, new Object[0]);
        text = (String) call(MemberLookup.method(8125881619617951251L, space), null, arguments);
      } else {
        // Without the guard state and the field flag, the text comes from a method given a field
        // value and space2 instead of a decrypted key.
        Object[] arguments = MemberLookup.args(MemberLookup.field(8249868804603359038L, space).get(this), space2);
        text = (String) call(MemberLookup.method(8249768622810345951L, space), null, arguments);
      }
      setOKButtonText(text);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override // com.intellij.ide.dialogs.ConsentView
  public void setMessage(@Nullable String message, char keyHigh, int keyMiddle, char keyLow) {
    try {
      long space = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      CipherTable[] guard = NotificationUtils.getGuardState();
      JLabel label = (JLabel) MemberLookup.field(8577814808586776247L, space).get(this);
      String text = message;
      if (guard != null) {
        // With guard state a null message becomes an empty label; without it, null is passed to
        // JLabel.setText unchanged.
        text = text == null ? "" : message;
      }
      label.setText(text);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override // com.intellij.ide.dialogs.ConsentView
  public JButton getOKButton() {
    // Returns null until init() has created the button for the OK action.
    return getButton(getOKAction());
  }

  @NotNull
  protected JPanel createSouthAdditionalPanel() {
    try {
      long space = 91079401534411L;
      long space2 = space ^ 0x3095efbdc4e4L;
      CipherTable[] guard = NotificationUtils.getGuardState();
      JPanel buttons = new JPanel(new FlowLayout());
      Object[] arguments = MemberLookup.args(space2);
      // The first component always comes from a reflective call on this dialog; the strut and
      // status label are added only when guard state exists.
      buttons.add((JComponent) call(MemberLookup.method(-1148200920491790751L, space), this, arguments));
      if (guard == null) {
        return buttons;
      }
      // A fixed 20-pixel gap separates the first component from the status label.
      buttons.add(Box.createHorizontalStrut(20));
      buttons.add((JLabel) MemberLookup.field(-1147606827862267473L, space).get(this));
      return buttons;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Handles the cancel action listener by calling a reflective no-argument method on this dialog;
   * the event itself is not used.
   */
  private void onCancel(ActionEvent event) {
    try {
      long space = 137532325980425L;
      Object[] arguments = MemberLookup.noArgs();
      call(MemberLookup.method(7698299852135326785L, space), this, arguments);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void openProxySettings(ActionEvent event) {
    try {
      long space = 94992210988335L;
      long space1 = space ^ 0x3109122b4402L;
      long space2 = space ^ 0x55e716570d2aL;
      Object[] arguments = MemberLookup.args(space1);
      // Obtains an object from a static call, calls a method on it with a static field value, and
      // then opens the IDE's HTTP proxy settings with the dialog's content panel as parent.
      Object connection = call(MemberLookup.method(917851333888177708L, space), null, arguments);
      Object[] arguments2 = MemberLookup.args(space2, MemberLookup.field(917796064948302113L, space).get(null));
      call(MemberLookup.method(1059331360502440922L, space), connection, arguments2);
      HttpConfigurable.editConfigurable(getContentPanel());
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Invokes the method and rethrows the exception thrown by the target itself.
  private static Object call(Method method, Object target, Object[] arguments) throws Throwable {
    // Reflection wraps anything the target throws in InvocationTargetException; unwrapping it lets
    // the catch blocks above rethrow the target's own exception. Access and argument errors from
    // invoke pass through as they are.
    try {
      return method.invoke(target, arguments);
    } catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  // Splits a segment into length-prefixed chunks and decodes each of them into the output array.
  private static int decodeSegment(String data, int firstLength, int key, String[] out, int count) {
    // Layout: the first chunk's length is given by firstLength; after each chunk, the next char
    // holds the following chunk's length. The loop stops once position reaches the end, and out
    // must have room for every chunk.
    int length = data.length();
    int chunkLength = firstLength;
    int position = 0;
    while (true) {
      out[count++] = decodeChunk(data.substring(position, position + chunkLength), key);
      position += chunkLength;
      if (position >= length) {
        return count;
      }
      chunkLength = data.charAt(position);
      position++;
    }
  }

  private static String decodeChunk(String chunk, int key) {
    char[] chars = chunk.toCharArray();
    int position = 0;
    // The do-while reads index 0 before checking the length, so each chunk must hold at least one
    // char.
    do {
      // Each char is XORed with key combined with a mask that repeats every seven positions, so
      // positions 0 and 7 use the same mask.
      chars[position] = (char) (chars[position] ^ (key ^ chunkMask(position % 7)));
      position++;
    } while (position < chars.length);
    return new String(chars).intern();
  }

  /**
   * Returns one of seven fixed masks; position is already reduced modulo 7, so the default case
   * serves position 6.
   */
  private static int chunkMask(int position) {
    switch (position) {
      case 0: return 121;
      case 1: return 71;
      case 2: return 98;
      case 3: return 125;
      case 4: return 81;
      case 5: return 116;
      default: return 33;
    }
  }

  // Decodes the string selected by index and salt on first use and caches it.
  private static String decrypt(int index, int seed, int salt) {
    // The slot is the low 16 bits of index ^ salt ^ constant; it must land inside the eight-entry
    // tables, since no bounds check is made.
    int slot = (index ^ salt ^ 0xffffc2d6) & 0xffff;
    if (decryptedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      // The first char's low byte, run through substitute, gives an offset taken off both starting
      // keys.
      int offset = substitute(chars[0] & 0xff);
      int mixed = seed ^ salt;
      // The even key starts from the low byte of seed ^ salt and the odd key from the second byte,
      // each minus the offset and wrapped into 0..255; for example a low byte of 16 with offset 40
      // gives -24, then 232.
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenKey);
          // After each char the key is rotated right by three bits within eight bits and mixed
          // with the decoded char; for example a key of 0x01 rotates to 0x20 before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (chars[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // The cached string is interned, and later calls with the same slot return it without
      // decoding again.
      decryptedStrings[slot] = new String(chars).intern();
    }
    return decryptedStrings[slot];
  }

  /**
   * Fixed byte lookup used only to derive the starting offset in decrypt; the default case covers
   * input 255.
   */
  private static int substitute(int value) {
    switch (value) {
      case 0: return 10;
      case 1: return 135;
      case 2: return 102;
      case 3: return 41;
      case 4: return 137;
      case 5: return 5;
      case 6: return 26;
      case 7: return 140;
      case 8: return 172;
      case 9: return 193;
      case 10: return 106;
      case 11: return 234;
      case 12: return 198;
      case 13: return 25;
      case 14: return 210;
      case 15: return 161;
      case 16: return 34;
      case 17: return 143;
      case 18: return 16;
      case 19: return 123;
      case 20: return 64;
      case 21: return 236;
      case 22: return 94;
      case 23: return 222;
      case 24: return 4;
      case 25: return 76;
      case 26: return 40;
      case 27: return 19;
      case 28: return 218;
      case 29: return 181;
      case 30: return 242;
      case 31: return 206;
      case 32: return 98;
      case 33: return 196;
      case 34: return 255;
      case 35: return 149;
      case 36: return 114;
      case 37: return 7;
      case 38: return 112;
      case 39: return 35;
      case 40: return 11;
      case 41: return 224;
      case 42: return 145;
      case 43: return 142;
      case 44: return 246;
      case 45: return 70;
      case 46: return 79;
      case 47: return 150;
      case 48: return 107;
      case 49: return 203;
      case 50: return 101;
      case 51: return 127;
      case 52: return 69;
      case 53: return 132;
      case 54: return 105;
      case 55: return 48;
      case 56: return 221;
      case 57: return 171;
      case 58: return 178;
      case 59: return 12;
      case 60: return 141;
      case 61: return 84;
      case 62: return 220;
      case 63: return 104;
      case 64: return 31;
      case 65: return 239;
      case 66: return 228;
      case 67: return 86;
      case 68: return 134;
      case 69: return 32;
      case 70: return 219;
      case 71: return 225;
      case 72: return 155;
      case 73: return 237;
      case 74: return 9;
      case 75: return 91;
      case 76: return 235;
      case 77: return 100;
      case 78: return 230;
      case 79: return 88;
      case 80: return 68;
      case 81: return 169;
      case 82: return 162;
      case 83: return 47;
      case 84: return 124;
      case 85: return 232;
      case 86: return 43;
      case 87: return 153;
      case 88: return 14;
      case 89: return 195;
      case 90: return 109;
      case 91: return 17;
      case 92: return 63;
      case 93: return 147;
      case 94: return 202;
      case 95: return 120;
      case 96: return 119;
      case 97: return 21;
      case 98: return 22;
      case 99: return 6;
      case 100: return 73;
      case 101: return 36;
      case 102: return 250;
      case 103: return 87;
      case 104: return 223;
      case 105: return 121;
      case 106: return 81;
      case 107: return 108;
      case 108: return 37;
      case 109: return 200;
      case 110: return 38;
      case 111: return 44;
      case 112: return 197;
      case 113: return 205;
      case 114: return 65;
      case 115: return 59;
      case 116: return 80;
      case 117: return 238;
      case 118: return 190;
      case 119: return 211;
      case 120: return 157;
      case 121: return 93;
      case 122: return 57;
      case 123: return 144;
      case 124: return 2;
      case 125: return 243;
      case 126: return 122;
      case 127: return 118;
      case 128: return 0;
      case 129: return 20;
      case 130: return 126;
      case 131: return 24;
      case 132: return 52;
      case 133: return 215;
      case 134: return 151;
      case 135: return 33;
      case 136: return 226;
      case 137: return 177;
      case 138: return 130;
      case 139: return 115;
      case 140: return 74;
      case 141: return 60;
      case 142: return 247;
      case 143: return 175;
      case 144: return 207;
      case 145: return 82;
      case 146: return 50;
      case 147: return 248;
      case 148: return 99;
      case 149: return 183;
      case 150: return 54;
      case 151: return 191;
      case 152: return 168;
      case 153: return 46;
      case 154: return 180;
      case 155: return 251;
      case 156: return 148;
      case 157: return 244;
      case 158: return 8;
      case 159: return 212;
      case 160: return 95;
      case 161: return 240;
      case 162: return 182;
      case 163: return 61;
      case 164: return 216;
      case 165: return 136;
      case 166: return 129;
      case 167: return 166;
      case 168: return 229;
      case 169: return 72;
      case 170: return 152;
      case 171: return 28;
      case 172: return 62;
      case 173: return 13;
      case 174: return 227;
      case 175: return 164;
      case 176: return 97;
      case 177: return 189;
      case 178: return 49;
      case 179: return 125;
      case 180: return 241;
      case 181: return 117;
      case 182: return 208;
      case 183: return 187;
      case 184: return 133;
      case 185: return 139;
      case 186: return 42;
      case 187: return 55;
      case 188: return 67;
      case 189: return 39;
      case 190: return 77;
      case 191: return 58;
      case 192: return 233;
      case 193: return 138;
      case 194: return 249;
      case 195: return 30;
      case 196: return 163;
      case 197: return 128;
      case 198: return 90;
      case 199: return 252;
      case 200: return 158;
      case 201: return 110;
      case 202: return 167;
      case 203: return 111;
      case 204: return 89;
      case 205: return 176;
      case 206: return 113;
      case 207: return 71;
      case 208: return 173;
      case 209: return 23;
      case 210: return 174;
      case 211: return 245;
      case 212: return 53;
      case 213: return 159;
      case 214: return 186;
      case 215: return 56;
      case 216: return 15;
      case 217: return 75;
      case 218: return 45;
      case 219: return 170;
      case 220: return 199;
      case 221: return 29;
      case 222: return 156;
      case 223: return 154;
      case 224: return 231;
      case 225: return 160;
      case 226: return 165;
      case 227: return 201;
      case 228: return 83;
      case 229: return 217;
      case 230: return 209;
      case 231: return 185;
      case 232: return 204;
      case 233: return 179;
      case 234: return 103;
      case 235: return 96;
      case 236: return 184;
      case 237: return 3;
      case 238: return 66;
      case 239: return 131;
      case 240: return 51;
      case 241: return 194;
      case 242: return 213;
      case 243: return 188;
      case 244: return 116;
      case 245: return 78;
      case 246: return 1;
      case 247: return 27;
      case 248: return 214;
      case 249: return 85;
      case 250: return 146;
      case 251: return 254;
      case 252: return 18;
      case 253: return 92;
      case 254: return 192;
      default: return 253;
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
