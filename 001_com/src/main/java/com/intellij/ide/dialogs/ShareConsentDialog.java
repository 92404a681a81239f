/*
 * Shows a consent dialog built on DialogWrapper: its title, OK-button text, center and south
 * panels and its close handling come from methods and fields that MemberLookup resolves from
 * numeric keys. Each call's key is derived by XOR from a per-method constant. The constructor
 * picks the title, disables cancel and runs a reflective setup step. init wires
 * refreshOkButtonText as a Boolean listener and hides cancel, and the info panel registers
 * closeFromPanel and recordConsent as callbacks. Every reflective invoke unwraps
 * InvocationTargetException, and the outer catch in each such method passes any Throwable through
 * rethrow unchanged.
 */
package com.intellij.ide.dialogs;

import com.intellij.ide.a.i.dispatch.ClientHandle;
import com.intellij.ide.core.dialogs.view.ConsentPanel;
import com.intellij.ide.core.settings.SettingValue;
import com.jetbrains.codeWithMe.model.MemberLookup;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.ui.components.JBBox;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Members are resolved at runtime by MemberLookup from the numeric keys passed to it.
public class ShareConsentDialog extends DialogWrapper {
  /**
   * Kept for reflective access: the reflectively resolved helpers read these fields through
   * MemberLookup.field rather than by name.
   */
  private final ClientHandle owner;
  private final ClientContext session;
  private final ConsentChecker consentChecker;
  /**
   * Holds the raw entries built by the static initializer; decrypt reads an entry by slot and
   * never changes this array.
   */
  private static final String[] ENCRYPTED_STRINGS;
  /**
   * Same length as ENCRYPTED_STRINGS, so a slot valid for one is valid for the other; a null entry
   * means that slot has not been decoded yet.
   */
  private static final String[] STRING_CACHE;

  // Unpacks the length-prefixed string table.
  static {
    // Thirteen slots, which bounds how many chunks the two passes below may produce in total; a
    // fourteenth chunk would overflow the array.
    String[] strings = new String[13];
    int count = 0;
    String packed = "";
    int length = packed.length();
    // The first chunk length is given here; each later chunk length is read from the packed text
    // itself, at the position just past the previous chunk.
    char chunkLength = '!';
    int position = -1;
    int chunkKey = 34;
    boolean secondPart = false;
    while (true) {
      position++;
      // Position is first moved past the length character, so the chunk starts one character after
      // it; with position -1 at the start, the first chunk begins at index 0.
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      for (int index = 0; index < chars.length; index++) {
        int mask;
        // The mask cycles with period 7 over the chunk, and the effective XOR key is chunkKey ^
        // mask, so the same mask index gives a different key in the second pass where chunkKey
        // changes.
        switch (index % 7) {
          case 0: mask = 81; break;
          case 1: mask = 20; break;
          case 2: mask = 57; break;
          case 3: mask = 1; break;
          case 4: mask = 72; break;
          case 5: mask = 19; break;
          default: mask = 72; break;
        }
        chars[index] = (char) (chars[index] ^ (chunkKey ^ mask));
      }
      // Interning lets equal decoded entries share one String instance.
      strings[count++] = new String(chars).intern();
      // Adds the chunk length to reach the next length character; if that is still inside the
      // text, its char value becomes the next chunk's length.
      if ((position += chunkLength) < length) {
        chunkLength = packed.charAt(position);
        continue;
      }
      // Two passes run at most: after the first text is used up, the loop resets its state for the
      // second text, and the second time it ends here.
      if (secondPart) {
        break;
      }
      packed = "";
      length = packed.length();
      chunkLength = '\u0010';
      position = -1;
      chunkKey = 60;
      secondPart = true;
    }
    ENCRYPTED_STRINGS = strings;
    // Left all null so that decrypt decodes each slot only on first use.
    STRING_CACHE = new String[13];
  }

  ShareConsentDialog(long key, ClientHandle owner, ClientContext session) {
    // Derives two keys from the one given, one for the main constructor and one for the
    // ReflectiveDelegate built as the consent checker, so callers pass a single key.
    this(key ^ 0x2c6fa9596207L, owner, session, new ReflectiveDelegate(key ^ 0x68a8f82aada8L, session));
  }

  ShareConsentDialog(long key, ClientHandle owner, ClientContext session, ConsentChecker consentChecker) {
    // The boolean goes to DialogWrapper's canBeParent constructor.
    super(true);
    long flagKey = key ^ 0x5b1582d05eaL;
    long messageKey = key ^ 0x48c053136aa4L;
    try {
      Object[] flagSourceArguments = MemberLookup.arguments(flagKey);
      // The flag comes from a two-step lookup: a static method yields a source object, and a
      // no-argument method on that object returns the Boolean that picks one of two title entries.
      Method flagSourceMethod = MemberLookup.method(4742154503444092237L, key);
      Object flagSource;
      try {
        flagSource = flagSourceMethod.invoke(null, flagSourceArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArguments = MemberLookup.noArguments();
      Method flagMethod = MemberLookup.method(4816731685073093009L, key);
      boolean flag;
      try {
        flag = (Boolean) flagMethod.invoke(flagSource, flagArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String title;
      if (flag) {
        // The two title branches differ only in which string-table entry decrypt returns, since
        // the index and seed arguments differ; the same message method then formats that entry
        // with an empty argument array.
        Object[] titleArguments = MemberLookup.arguments(decrypt(297397830 + (char) -22955, 297528900 - (char) -2294,
            (int) key), messageKey, new Object[0]);
        Method messageMethod = MemberLookup.method(4744781572439285519L, key);
        try {
          title = (String) messageMethod.invoke(null, titleArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object[] titleArguments = MemberLookup.arguments(decrypt(297397830 + (char) -22956, 297397830 + (char) -3842,
            (int) key), messageKey, new Object[0]);
        Method messageMethod = MemberLookup.method(4744781572439285519L, key);
        try {
          title = (String) messageMethod.invoke(null, titleArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      setTitle(title);

      // The final fields are set only after the title is in place; the catch block always
      // rethrows, so they are definitely assigned on every path that completes.
      this.owner = owner;
      this.session = session;
      this.consentChecker = consentChecker;

      // Cancel is disabled before the reflective setup step runs, so that step already sees a
      // dialog without an active cancel action.
      getCancelAction().setEnabled(false);
      Object[] setupArguments = MemberLookup.noArguments();
      Method setupMethod = MemberLookup.method(4816645678423824968L, key);
      try {
        setupMethod.invoke(this, setupArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Calls super.init() first, because DialogWrapper builds its panels and buttons there; only
   * after that can getButton return the cancel button to hide it. A field of this then gets
   * refreshOkButtonText as a Consumer<Boolean>, so the OK-button text follows each Boolean the
   * field's owner reports.
   */
  @Override
  protected void init() {
    try {
      long key = 138034496521772L;
      long listenerKey = key ^ 0x1d1b6dab7becL;
      super.init();
      Object target = MemberLookup.field(-4301454414563598239L, key).get(this);
      Object[] listenerArguments = MemberLookup.arguments(MemberLookup.field(-4302506716440788266L, key).get(null),
          listenerKey, (Consumer<Boolean>) this::refreshOkButtonText);
      Method listenerMethod = MemberLookup.method(-4304193022692982425L, key);
      try {
        listenerMethod.invoke(target, listenerArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      getButton(getCancelAction()).setVisible(false);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Sends one static notification, taking a field of this and a derived key, before super.show(),
   * so it runs before the dialog is displayed.
   */
  @Override
  public void show() {
    try {
      long key = 9179221537312L;
      Object[] notifyArguments = MemberLookup.arguments(MemberLookup.field(3477912697708708557L, key).get(this),
          key ^ 0x7a8f01a6ae54L);
      Method notifyMethod = MemberLookup.method(3478671351410410494L, key);
      try {
        notifyMethod.invoke(null, notifyArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      super.show();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returning null drops the content pane border; createSouthPanel sets its own default border on
   * the bottom panel instead.
   */
  @Override
  @Nullable
  protected Border createContentPaneBorder() {
    return null;
  }

  /**
   * Does not call the DialogWrapper default; instead it invokes a resolved instance method on this
   * with 1, DialogWrapper's cancel exit code, and a key derived from the local constant.
   */
  @Override
  public void doCancelAction() {
    try {
      long key = 6668821702793L;
      Object[] closeArguments = MemberLookup.arguments(1, key ^ 0x1b75e69b8c60L);
      Method closeMethod = MemberLookup.method(-6133368097750792741L, key);
      try {
        closeMethod.invoke(this, closeArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Mirrors doCancelAction but passes 0, DialogWrapper's OK exit code, so both buttons share one
   * reflective close path that differs only in the exit code and derived key.
   */
  @Override
  protected void doOKAction() {
    try {
      long key = 85688672605752L;
      Object[] closeArguments = MemberLookup.arguments(0, key ^ 0x508ba0c072d1L);
      Method closeMethod = MemberLookup.method(6075546973145021290L, key);
      try {
        closeMethod.invoke(this, closeArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Lets DialogWrapper build its standard south panel, then clears it and replaces its content
   * with two children, a ParticipantPanel and a horizontal box, each added under a constraint
   * string from decrypt.
   */
  @Override
  @NotNull
  protected JPanel createSouthPanel(@NotNull List<? extends JButton> leftSideButtons, @NotNull List<? extends JButton> rightSideButtons, boolean hasHelpAvailable) {
    try {
      long key = 66493314253154L;
      long infoKey = key ^ 0x6e863e46b04fL;
      // Splits the 64-bit key into a 16-bit high part, 32-bit middle and 16-bit low part; for
      // example 0x0001_2345_6789_ABCD gives 0x0001, 0x23456789 and 0xABCD, which
      // createInfoPanel-style receivers rebuild with shifts.
      int infoHigh = (int) (infoKey >>> 48);
      int infoMiddle = (int) (infoKey << 16 >>> 32);
      int infoLow = (int) (infoKey << 48 >>> 48);
      long panelKey = key ^ 0xe210ba68d06L;

      JPanel southPanel = super.createSouthPanel(leftSideButtons, rightSideButtons, hasHelpAvailable);

      JBBox box = JBBox.createHorizontalBox();
      Object[] infoArguments = MemberLookup.arguments((char) infoHigh, infoMiddle, (char) infoLow);
      Method infoMethod = MemberLookup.method(4828094671645626952L, key);
      JComponent infoPanel;
      try {
        // The three key parts are passed as char, int, char, and the resolved method is invoked on
        // this to produce the info component placed at the left of the box.
        infoPanel = (JComponent) infoMethod.invoke(this, infoArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      box.add(infoPanel);
      // A fixed 20-pixel gap separates the info component from the buttons.
      box.add(Box.createHorizontalStrut(20));
      // Only the right-side buttons are moved into the box; the left-side list is not re-added
      // after removeAll.
      for (JButton b : rightSideButtons) {
        box.add(b);
      }

      // removeAll runs after the buttons were moved into the box; adding a component to a new
      // Swing parent already detaches it from the old one, so this clears whatever super placed
      // there.
      southPanel.removeAll();
      southPanel.add(new ParticipantPanel(panelKey,
              (ClientHandle) MemberLookup.field(4827977492048848687L, key).get(this)),
          decrypt(1369419360 - 6432, 1369419360 + 14800, (int) key));
      southPanel.add(box, decrypt(1369419360 - 6431, -1369419360 - 91, (int) key));
      southPanel.setBorder(createDefaultBorder());
      return southPanel;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @Nullable
  protected JComponent createCenterPanel() {
    try {
      long key = 103136962903280L;
      long panelKey = key ^ 0x2c334917011fL;
      // The panel key is split into char, int and char as in createSouthPanel, and interleaved
      // with three fields of this in the order the static factory resolved below expects.
      Object[] panelArguments = MemberLookup.arguments((char) (int) (panelKey >>> 48), (int) (panelKey << 16 >>> 32),
          MemberLookup.field(9120363499083406013L, key).get(this),
          MemberLookup.field(9121006128787606557L, key).get(this),
          (char) (int) (panelKey << 48 >>> 48),
          MemberLookup.field(9122088056413226520L, key).get(this));
      Method panelMethod = MemberLookup.method(9122302094614874215L, key);
      try {
        return (JPanel) panelMethod.invoke(null, panelArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private JComponent createInfoPanel(char keyHigh, int keyMiddle, char keyLow) {
    try {
      // Rebuilds the 64-bit key from its three parts: the high char goes to bits 48 to 63, the int
      // shifted left 32 then right 16 fills bits 16 to 47 without sign bits, and the low char
      // fills bits 0 to 15.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long binderKey = key ^ 0x7be251054ebbL;
      int binderHigh = (int) (binderKey >>> 48);
      int binderMiddle = (int) (binderKey << 16 >>> 32);
      int binderLow = (int) (binderKey << 48 >>> 48);
      long actionKey = key ^ 0x5d89f57b3b5fL;
      long panelKey = key ^ 0x6c0d71d15b4bL;
      long listenerKey = key ^ 0x59927caa2171L;

      Object context = MemberLookup.field(-914506198267357344L, key).get(this);
      // An ActionBinder is obtained from a context object held in a field of this, passing a
      // static field and the split binder key.
      Object[] binderArguments = MemberLookup.arguments((char) binderHigh, binderMiddle,
          MemberLookup.field(-915441688533333424L, key).get(null), (char) binderLow);
      Method binderMethod = MemberLookup.method(-916202828514220607L, key);
      Object binderResult;
      try {
        binderResult = binderMethod.invoke(context, binderArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ActionBinder actions = (ActionBinder) binderResult;

      // Registers asCloseRunnable as a Supplier<Runnable>, so the binder gets a fresh close
      // callback each time it asks instead of one fixed Runnable.
      Object[] actionArguments = MemberLookup.arguments(MemberLookup.field(-915789976149934592L, key).get(null),
          (Supplier<Runnable>) this::asCloseRunnable, actionKey);
      Method actionMethod = MemberLookup.method(-915883059075787225L, key);
      try {
        actionMethod.invoke(actions, actionArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] panelArguments = MemberLookup.arguments(actions, panelKey);
      Method panelMethod = MemberLookup.method(-915702839515873915L, key);
      ConsentPanel panel;
      try {
        // The ConsentPanel is created by a static factory from the populated binder, so the close
        // action is registered before the panel exists.
        panel = (ConsentPanel) panelMethod.invoke(null, panelArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // recordConsent is attached to the panel after it is built; the panel is returned only if
      // that registration succeeds.
      Object[] listenerArguments = MemberLookup.arguments(listenerKey, (Runnable) this::recordConsent);
      Method listenerMethod = MemberLookup.method(-915724977189170520L, key);
      try {
        listenerMethod.invoke(panel, listenerArguments);
        return panel;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Takes the exit code and a derived key and decides whether to apply a setting before closing. A
   * reflective state query on a context field gives a Boolean. If it is false, the user is asked
   * to confirm, and a refusal returns without closing the dialog. After a confirmation the session
   * is checked again, and a still-false result triggers a reject call. Whenever apply ends up
   * true, a value is read from the context and applied through a static method. A final finish
   * call on the session always precedes close(exitCode).
   */
  private void finishAndClose(int exitCode, long key) {
    try {
      long stateKey = key ^ 0x347893079b7fL;
      // The state, confirm and apply keys are each split into high char, middle int and low char
      // for methods that take them in that shape.
      int stateHigh = (int) (stateKey >>> 48);
      int stateMiddle = (int) (stateKey << 16 >>> 32);
      int stateLow = (int) (stateKey << 48 >>> 48);
      long confirmKey = key ^ 0x24c5cbb97b65L;
      int confirmHigh = (int) (confirmKey >>> 48);
      int confirmMiddle = (int) (confirmKey << 16 >>> 32);
      int confirmLow = (int) (confirmKey << 48 >>> 48);
      long checkKey = key ^ 0x4a6e75400be9L;
      long applyKey = key ^ 0x6bf1c796bf1cL;
      int applyHigh = (int) (applyKey >>> 48);
      int applyMiddle = (int) (applyKey << 16 >>> 32);
      int applyLow = (int) (applyKey << 48 >>> 48);
      long rejectKey = key ^ 0x5f787e6aef98L;
      long finishKey = key ^ 0x2bd945a62a92L;

      Object context = MemberLookup.field(2777395989745713828L, key).get(this);
      Object[] stateArguments = MemberLookup.arguments((char) stateHigh, stateMiddle,
          MemberLookup.field(2778452689683832851L, key).get(null), (char) stateLow);
      Method stateMethod = MemberLookup.method(2777790763825721349L, key);
      Object stateResult;
      try {
        stateResult = stateMethod.invoke(context, stateArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      boolean apply = (Boolean) stateResult;
      if (!apply) {
        Object[] confirmArguments = MemberLookup.arguments(MemberLookup.field(2777896437779174404L, key).get(this),
            (char) confirmHigh, confirmMiddle, getRootPane(), (char) confirmLow);
        Method confirmMethod = MemberLookup.method(2777842005677724304L, key);
        boolean confirmed;
        try {
          confirmed = (Boolean) confirmMethod.invoke(null, confirmArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // A refusal leaves the dialog open; neither the finish call nor close runs on this path.
        if (!confirmed) {
          return;
        }

        ClientContext currentSession = (ClientContext) MemberLookup.field(2777896437779174404L, key).get(this);
        Object[] checkArguments = MemberLookup.arguments(checkKey);
        Method checkMethod = MemberLookup.method(2777281866979947529L, key);
        try {
          apply = (Boolean) checkMethod.invoke(currentSession, checkArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        // Reached only after the user confirmed; if the session check still reports false, the
        // reject method receives the session and the same static field later used as the apply
        // target.
        if (!apply) {
          Object[] rejectArguments = MemberLookup.arguments(currentSession, rejectKey,
              MemberLookup.field(2700719041481578727L, key).get(null));
          Method rejectMethod = MemberLookup.method(2777690260923160258L, key);
          try {
            rejectMethod.invoke(null, rejectArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }

      // apply is true either from the first state query or from the session check after
      // confirmation; in both cases the current value is fetched and applied.
      if (apply) {
        Object currentSession = MemberLookup.field(2777896437779174404L, key).get(this);
        char applyMode = (char) applyHigh;
        Object applyTarget = MemberLookup.field(2700719041481578727L, key).get(null);
        Object currentContext = MemberLookup.field(2777395989745713828L, key).get(this);
        // Uses the same resolved method as the first state query, but with a different static
        // field argument, so it returns a SettingValue rather than a Boolean.
        Object[] valueArguments = MemberLookup.arguments((char) stateHigh, stateMiddle,
            MemberLookup.field(2778559022730441015L, key).get(null), (char) stateLow);
        Method valueMethod = MemberLookup.method(2777790763825721349L, key);
        Object value;
        try {
          value = valueMethod.invoke(currentContext, valueArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] applyArguments = MemberLookup.arguments(currentSession, applyMode, applyMiddle, applyTarget,
            (SettingValue) value, (char) applyLow);
        Method applyMethod = MemberLookup.method(2777650315416997138L, key);
        try {
          applyMethod.invoke(null, applyArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Runs for both the apply and non-apply outcomes once the user did not refuse, so
      // close(exitCode) always follows the finish call.
      Object[] finishArguments = MemberLookup.arguments(MemberLookup.field(2777896437779174404L, key).get(this),
          finishKey);
      Method finishMethod = MemberLookup.method(2778109262482907670L, key);
      try {
        finishMethod.invoke(null, finishArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      close(exitCode);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Chains three reflective calls: a static method with the target key yields a target object, a
   * static method given a field of this yields a value, and a report method is then invoked on the
   * target with a static constant, the report key and that value.
   */
  private void recordConsent() {
    try {
      long key = 131800447570227L;
      long targetKey = key ^ 0x10b3240e981eL;
      long valueKey = key ^ 0x698885a76a7dL;
      long reportKey = key ^ 0x39ea39b723a7L;

      Object[] targetArguments = MemberLookup.arguments(targetKey);
      Method targetMethod = MemberLookup.method(-3413449967725958608L, key);
      Object target;
      try {
        target = targetMethod.invoke(null, targetArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object constant = MemberLookup.field(-3413575604944278211L, key).get(null);
      Object[] valueArguments = MemberLookup.arguments(MemberLookup.field(-3219756706907244674L, key).get(this),
          valueKey);
      Method valueMethod = MemberLookup.method(-3218066070563330954L, key);
      Object value;
      try {
        value = valueMethod.invoke(null, valueArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] reportArguments = MemberLookup.arguments(constant, reportKey, value);
      Method reportMethod = MemberLookup.method(-3217828872782739071L, key);
      try {
        reportMethod.invoke(target, reportArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns a method reference rather than running anything, so closing happens only when the
   * consumer runs the Runnable it receives.
   */
  private Runnable asCloseRunnable() {
    return this::closeFromPanel;
  }

  /**
   * Uses exit code 0 like doOKAction, so a close from the panel takes the same OK path as the OK
   * button, with its own derived key.
   */
  private void closeFromPanel() {
    try {
      long key = 140705452318380L;
      Object[] closeArguments = MemberLookup.arguments(0, key ^ 0x629dd8a4fa45L);
      Method closeMethod = MemberLookup.method(-2538728513177472002L, key);
      try {
        closeMethod.invoke(this, closeArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Called by the Boolean listener set up in init. A false selection is replaced by a reflective
   * check on the session, so the text can still become the decoded message when the session check
   * passes. A true result uses a string-table entry formatted with no arguments; otherwise a
   * static method builds the text from the session.
   */
  private void refreshOkButtonText(Boolean selected) {
    try {
      long key = 81973619221623L;
      long checkKey = key ^ 0x1d86df104b77L;
      long messageKey = key ^ 0x5e9445224e68L;
      long textKey = key ^ 0x68de0812be6eL;

      // Auto-unboxing happens here, so a null Boolean from the listener throws a
      // NullPointerException, which the outer catch passes through rethrow.
      boolean flag = selected;
      if (!flag) {
        ClientContext currentSession = (ClientContext) MemberLookup.field(7355299578867274906L, key).get(this);
        Object[] checkArguments = MemberLookup.arguments(checkKey);
        Method checkMethod = MemberLookup.method(7355702880074560663L, key);
        try {
          flag = (Boolean) checkMethod.invoke(currentSession, checkArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      String buttonText;
      if (flag) {
        Object[] messageArguments = MemberLookup.arguments(decrypt(126613620 - 18465, -126613620 - -427, (int) key),
            messageKey, new Object[0]);
        Method messageMethod = MemberLookup.method(7283675090894535619L, key);
        try {
          buttonText = (String) messageMethod.invoke(null, messageArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        ClientContext currentSession = (ClientContext) MemberLookup.field(7355299578867274906L, key).get(this);
        Object[] textArguments = MemberLookup.arguments(textKey, currentSession);
        Method textMethod = MemberLookup.method(7355761017873161580L, key);
        try {
          buttonText = (String) textMethod.invoke(null, textArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      setOKButtonText(buttonText);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Decodes an entry of the string table once and caches it.
  private static String decrypt(int index, int seed, int key) {
    // The slot is the low 16 bits of index ^ key ^ 0xffffd420, so callers choose an entry through
    // the pair of index and key; the result must fall within the 13 table slots.
    int slot = (index ^ key ^ 0xffffd420) & 0xffff;
    if (STRING_CACHE[slot] == null) {
      char[] chars = ENCRYPTED_STRINGS[slot].toCharArray();
      int offset;
      // The first character's low byte selects an offset from a fixed 256-entry table; the default
      // branch covers value 255.
      switch (chars[0] & 0xff) {
        case 0: offset = 106; break;
        case 1: offset = 47; break;
        case 2: offset = 150; break;
        case 3: offset = 198; break;
        case 4: offset = 228; break;
        case 5: offset = 171; break;
        case 6: offset = 187; break;
        case 7: offset = 70; break;
        case 8: offset = 128; break;
        case 9: offset = 104; break;
        case 10: offset = 108; break;
        case 11: offset = 14; break;
        case 12: offset = 156; break;
        case 13: offset = 153; break;
        case 14: offset = 16; break;
        case 15: offset = 51; break;
        case 16: offset = 240; break;
        case 17: offset = 143; break;
        case 18: offset = 76; break;
        case 19: offset = 9; break;
        case 20: offset = 13; break;
        case 21: offset = 72; break;
        case 22: offset = 174; break;
        case 23: offset = 164; break;
        case 24: offset = 148; break;
        case 25: offset = 105; break;
        case 26: offset = 29; break;
        case 27: offset = 52; break;
        case 28: offset = 50; break;
        case 29: offset = 162; break;
        case 30: offset = 30; break;
        case 31: offset = 32; break;
        case 32: offset = 133; break;
        case 33: offset = 166; break;
        case 34: offset = 11; break;
        case 35: offset = 220; break;
        case 36: offset = 199; break;
        case 37: offset = 113; break;
        case 38: offset = 126; break;
        case 39: offset = 111; break;
        case 40: offset = 93; break;
        case 41: offset = 63; break;
        case 42: offset = 79; break;
        case 43: offset = 130; break;
        case 44: offset = 40; break;
        case 45: offset = 226; break;
        case 46: offset = 3; break;
        case 47: offset = 91; break;
        case 48: offset = 67; break;
        case 49: offset = 141; break;
        case 50: offset = 116; break;
        case 51: offset = 82; break;
        case 52: offset = 140; break;
        case 53: offset = 207; break;
        case 54: offset = 236; break;
        case 55: offset = 42; break;
        case 56: offset = 205; break;
        case 57: offset = 146; break;
        case 58: offset = 80; break;
        case 59: offset = 65; break;
        case 60: offset = 34; break;
        case 61: offset = 235; break;
        case 62: offset = 160; break;
        case 63: offset = 206; break;
        case 64: offset = 175; break;
        case 65: offset = 2; break;
        case 66: offset = 87; break;
        case 67: offset = 36; break;
        case 68: offset = 136; break;
        case 69: offset = 224; break;
        case 70: offset = 45; break;
        case 71: offset = 149; break;
        case 72: offset = 23; break;
        case 73: offset = 249; break;
        case 74: offset = 221; break;
        case 75: offset = 159; break;
        case 76: offset = 64; break;
        case 77: offset = 222; break;
        case 78: offset = 202; break;
        case 79: offset = 190; break;
        case 80: offset = 12; break;
        case 81: offset = 15; break;
        case 82: offset = 57; break;
        case 83: offset = 182; break;
        case 84: offset = 245; break;
        case 85: offset = 211; break;
        case 86: offset = 46; break;
        case 87: offset = 196; break;
        case 88: offset = 21; break;
        case 89: offset = 203; break;
        case 90: offset = 101; break;
        case 91: offset = 28; break;
        case 92: offset = 73; break;
        case 93: offset = 20; break;
        case 94: offset = 239; break;
        case 95: offset = 27; break;
        case 96: offset = 41; break;
        case 97: offset = 201; break;
        case 98: offset = 37; break;
        case 99: offset = 186; break;
        case 100: offset = 152; break;
        case 101: offset = 212; break;
        case 102: offset = 26; break;
        case 103: offset = 39; break;
        case 104: offset = 181; break;
        case 105: offset = 138; break;
        case 106: offset = 214; break;
        case 107: offset = 54; break;
        case 108: offset = 158; break;
        case 109: offset = 178; break;
        case 110: offset = 83; break;
        case 111: offset = 118; break;
        case 112: offset = 44; break;
        case 113: offset = 217; break;
        case 114: offset = 4; break;
        case 115: offset = 193; break;
        case 116: offset = 248; break;
        case 117: offset = 154; break;
        case 118: offset = 1; break;
        case 119: offset = 195; break;
        case 120: offset = 237; break;
        case 121: offset = 120; break;
        case 122: offset = 135; break;
        case 123: offset = 229; break;
        case 124: offset = 56; break;
        case 125: offset = 60; break;
        case 126: offset = 35; break;
        case 127: offset = 123; break;
        case 128: offset = 131; break;
        case 129: offset = 253; break;
        case 130: offset = 88; break;
        case 131: offset = 219; break;
        case 132: offset = 110; break;
        case 133: offset = 132; break;
        case 134: offset = 95; break;
        case 135: offset = 168; break;
        case 136: offset = 147; break;
        case 137: offset = 69; break;
        case 138: offset = 170; break;
        case 139: offset = 100; break;
        case 140: offset = 188; break;
        case 141: offset = 163; break;
        case 142: offset = 183; break;
        case 143: offset = 62; break;
        case 144: offset = 24; break;
        case 145: offset = 176; break;
        case 146: offset = 10; break;
        case 147: offset = 8; break;
        case 148: offset = 145; break;
        case 149: offset = 246; break;
        case 150: offset = 155; break;
        case 151: offset = 169; break;
        case 152: offset = 165; break;
        case 153: offset = 218; break;
        case 154: offset = 125; break;
        case 155: offset = 230; break;
        case 156: offset = 25; break;
        case 157: offset = 6; break;
        case 158: offset = 232; break;
        case 159: offset = 185; break;
        case 160: offset = 233; break;
        case 161: offset = 250; break;
        case 162: offset = 179; break;
        case 163: offset = 122; break;
        case 164: offset = 210; break;
        case 165: offset = 209; break;
        case 166: offset = 7; break;
        case 167: offset = 115; break;
        case 168: offset = 74; break;
        case 169: offset = 31; break;
        case 170: offset = 68; break;
        case 171: offset = 231; break;
        case 172: offset = 92; break;
        case 173: offset = 103; break;
        case 174: offset = 5; break;
        case 175: offset = 242; break;
        case 176: offset = 247; break;
        case 177: offset = 22; break;
        case 178: offset = 234; break;
        case 179: offset = 33; break;
        case 180: offset = 137; break;
        case 181: offset = 17; break;
        case 182: offset = 90; break;
        case 183: offset = 53; break;
        case 184: offset = 66; break;
        case 185: offset = 200; break;
        case 186: offset = 119; break;
        case 187: offset = 192; break;
        case 188: offset = 127; break;
        case 189: offset = 252; break;
        case 190: offset = 225; break;
        case 191: offset = 97; break;
        case 192: offset = 251; break;
        case 193: offset = 243; break;
        case 194: offset = 139; break;
        case 195: offset = 109; break;
        case 196: offset = 58; break;
        case 197: offset = 77; break;
        case 198: offset = 184; break;
        case 199: offset = 124; break;
        case 200: offset = 99; break;
        case 201: offset = 223; break;
        case 202: offset = 172; break;
        case 203: offset = 191; break;
        case 204: offset = 194; break;
        case 205: offset = 216; break;
        case 206: offset = 112; break;
        case 207: offset = 215; break;
        case 208: offset = 114; break;
        case 209: offset = 18; break;
        case 210: offset = 204; break;
        case 211: offset = 49; break;
        case 212: offset = 227; break;
        case 213: offset = 255; break;
        case 214: offset = 189; break;
        case 215: offset = 89; break;
        case 216: offset = 197; break;
        case 217: offset = 238; break;
        case 218: offset = 85; break;
        case 219: offset = 81; break;
        case 220: offset = 94; break;
        case 221: offset = 102; break;
        case 222: offset = 86; break;
        case 223: offset = 213; break;
        case 224: offset = 167; break;
        case 225: offset = 84; break;
        case 226: offset = 157; break;
        case 227: offset = 121; break;
        case 228: offset = 208; break;
        case 229: offset = 0; break;
        case 230: offset = 71; break;
        case 231: offset = 59; break;
        case 232: offset = 38; break;
        case 233: offset = 117; break;
        case 234: offset = 244; break;
        case 235: offset = 55; break;
        case 236: offset = 43; break;
        case 237: offset = 19; break;
        case 238: offset = 96; break;
        case 239: offset = 142; break;
        case 240: offset = 161; break;
        case 241: offset = 129; break;
        case 242: offset = 151; break;
        case 243: offset = 241; break;
        case 244: offset = 78; break;
        case 245: offset = 180; break;
        case 246: offset = 61; break;
        case 247: offset = 254; break;
        case 248: offset = 134; break;
        case 249: offset = 107; break;
        case 250: offset = 75; break;
        case 251: offset = 48; break;
        case 252: offset = 177; break;
        case 253: offset = 144; break;
        case 254: offset = 98; break;
        default: offset = 173; break;
      }
      // Both starting keys come from seed ^ key: the even key uses bits 0 to 7 and the odd key
      // bits 8 to 15, each minus the offset and wrapped into 0 to 255; for example a low byte of
      // 10 with offset 30 gives -20, then 236.
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions use separate rolling keys. After each character is decoded, its key
      // is rotated right by 3 within 8 bits and XORed with the decoded character. For example, key
      // 0x01 rotates to 0x20, and after decoding 0x41 it becomes 0x61. Each character therefore
      // depends on every earlier character of the same parity.
      for (int position = 0; position < chars.length; position++) {
        char current = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // The result is cached per slot and interned, so later calls with any arguments that map to
      // this slot return the same instance without decoding again.
      STRING_CACHE[slot] = new String(chars).intern();
    }
    return STRING_CACHE[slot];
  }

  /**
   * Throws the given Throwable unchanged, checked or not, because the unchecked cast to T is
   * erased and T is inferred as RuntimeException at each call site. The RuntimeException return
   * type exists only so callers can write throw rethrow(x), which tells the compiler the path
   * ends; no value is ever returned.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
