/*
 * Builds a Swing panel with a label, a text field, several buttons, two row components and a
 * separator, and wraps it in a LoadingDecorator that can show a busy overlay. The constructor lays
 * out the controls with GroupLayout and registers handlers on the buttons, the text document and
 * the listener. Reads and writes of the panel's own state, and most calls, go through id-and-key
 * lookups and the static invoke helper, and each method rebuilds its lookups from the key it
 * receives. Listener events reach two Consumer callbacks, which store booleans on the panel and
 * then call the routines that enable controls, send the link text and start or stop the overlay.
 * User-visible text comes from decodeString, which decodes entries of the table built in the
 * static initializer and caches them.
 */
package com.intellij.ide.codewithme.ui;

import com.intellij.ide.licensing.FlowCounter;
import com.intellij.ide.dialogs.CardHost;
import com.intellij.ide.dialogs.InviteState;
import com.intellij.ide.a.i.dispatch.ActionListener2;
import com.intellij.ide.a.i.dispatch.CardEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.ui.LoadingDecorator;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StatusText;

import com.jetbrains.codeWithMe.model.f;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Panel bound to an ActionListener2 through its base class. The constructor calls the base
 * constructor with a key derived from its own key.
 */
class InviteLinkPanel extends BaseInvitePanel<ActionListener2> {
  @NotNull private final InviteState state = new InviteState();

  @NotNull private final JButton startButton;
  /**
   * The only control field allowed to be null. updateButtons null-checks one of the controls it
   * reads before enabling it.
   */
  @Nullable private final JButton stopButton;
  @NotNull private final JButton copyButton;
  @NotNull private final JButton cancelButton;
  @NotNull private final JBTextField linkField;
  @NotNull private final JButton closeButton;

  /**
   * Wraps the content panel. this panel holds only the decorator's component, so showing or hiding
   * the overlay covers all of the content.
   */
  @NotNull private final LoadingDecorator loadingDecorator;
  private boolean updating;
  private boolean linkShown;
  private boolean sessionActive;
  private boolean ignoreEvents;
  private boolean busy;
  private boolean connected;
  private boolean closed;

  InviteLinkPanel(long key, @NotNull CardHost host, @NotNull ActionListener2 listener, @NotNull Disposable disposable) {
    // The base class receives the caller's key XORed with a fixed constant, not the raw key. Every
    // other key in the constructor is derived from the same input the same way.
    super(key ^ 0x518d0cde2699L, listener);
    try {
      // Each purpose gets its own derived key: the input key XORed with a distinct constant. A
      // lookup must receive the key derived for it, so changing one constant changes the lookup
      // that uses it.
      long panelKey = key ^ 0x5229210d1ab1L;
      long textKey = key ^ 0x23da22691666L;
      long fieldKey = key ^ 0x2875678382fL;
      long startKey = key ^ 0x6859e60c5e18L;
      long stopKey = key ^ 0x5bee28a22ff5L;
      long buttonKey = key ^ 0x521bceea4758L;
      // Splits the 64-bit buttonKey into three parts so it can be passed as (char, int, char)
      // arguments. The high part is bits 48 to 63, the middle part is bits 16 to 47, and the low
      // part is bits 0 to 15. For example, 0x0001_2345_6789_ABCD gives 0x0001, 0x23456789 and
      // 0xABCD. The three-part methods below join them back the same way.
      int buttonHigh = (int)(buttonKey >>> 48);
      int buttonMiddle = (int)(buttonKey << 16 >>> 32);
      int buttonLow = (int)(buttonKey << 48 >>> 48);
      long closeKey = key ^ 0x2aafb24bbf3bL;
      long rowKey = key ^ 0x1f9bbeaf43e6L;
      long bindKey = key ^ 0x32ff9a53fdebL;
      long eventsKey = key ^ 0x57525bb581b9L;
      long pairKey = key ^ 0x285300e8fb8cL;
      // Captured once here. At the end of the constructor, a non-null result makes FlowCounter go
      // up by one.
      String[] flowKeys = BaseInvitePanel.flowKeys();

      // The returned JBPanel holds all the controls and is laid out with the GroupLayout built
      // below.
      JBPanel panel = (JBPanel)invoke(null, f.a(new GridBagLayout(), panelKey), 4530800020908418405L, key);
      // A 1x1 GridLayout makes the single decorator component fill this panel completely.
      setLayout(new GridLayout(1, 1));
      // The third argument is the decorator's start delay. The disposable ties the decorator's
      // lifetime to the caller's.
      loadingDecorator = new LoadingDecorator(panel, disposable, 300);
      // The decorator is fetched back through a lookup rather than through the field just
      // assigned, and the decoded loading text is set on it.
      LoadingDecorator decorator = (LoadingDecorator)f.c(4576057573092380113L, key).get(this);
      // The text comes from decodeString with the slot offset by a char constant and with the low
      // 32 bits of the key. The decoded string is then passed through a further lookup call,
      // together with textKey, to get the final text.
      String loadingText = (String)invoke(null, f.a(decodeString(-1623301950 - -(char)-5256, 1623301950 - (char)-20991,
                                                                 (int)key), textKey, new Object[0]),
                                          4403028028711134157L, key);
      decorator.setLoadingText(loadingText);
      // Only the decorator's component is added to this panel, not the content panel itself, so
      // the overlay can cover the content.
      add(((LoadingDecorator)f.c(4576057573092380113L, key).get(this)).getComponent());

      // One GroupLayout drives both axes. The horizontal and vertical groups are attached before
      // they are filled, which GroupLayout allows because the groups are mutable.
      GroupLayout layout = new GroupLayout(panel);

      panel.setLayout(layout);
      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);

      String labelText = (String)invoke(null, f.a(decodeString(-1623301950 - -(char)-5255, 1623170880 + (char)-7959,
                                                               (int)key), textKey, new Object[0]),
                                        4403028028711134157L, key);
      final JLabel linkLabel = new JLabel(labelText);
      // Thirty columns sets the field's preferred width.
      linkField = new JBTextField(30);
      invoke(null, f.a(f.c(4576132033478194035L, key).get(this), fieldKey), 4532298307055123332L, key);
      // The field's empty text is a placeholder shown while the field holds no text. Its message
      // is decoded like the other labels.
      StatusText emptyText = ((JBTextField)f.c(4576132033478194035L, key).get(this)).getEmptyText();
      String emptyMessage = (String)invoke(null, f.a(decodeString(-1623301950 - -(char)-5258, 1623301950 - (char)-1101,
                                                                  (int)key), textKey, new Object[0]),
                                           4403028028711134157L, key);
      emptyText.setText(emptyMessage);
      // Linking the label to the field lets the label's mnemonic move focus to the field.
      linkLabel.setLabelFor((JBTextField)f.c(4576132033478194035L, key).get(this));

      Object startText = invoke(null, f.a(decodeString(-1623301950 - -(char)-5257, -1623301950 - -(char)-8665,
                                                       (int)key), textKey, new Object[0]),
                                4403028028711134157L, key);
      invoke(null, f.a(listener), 4537540316480129697L, key);
      // The button's action calls listener.start() directly through the Runnable. Other buttons
      // get their handlers later through addActionListener.
      startButton = (JButton)invoke(this, f.a(startKey, startText, (Runnable)() -> listener.start()),
                                    4573906958765684716L, key);
      ((JButton)f.c(4576175000984852506L, key).get(this)).setEnabled(false);
      // This result can be null, as the field's annotation allows.
      stopButton = (JButton)invoke(this, f.a(stopKey), 4505032225803574481L, key);
      Object copyText = invoke(null, f.a(decodeString(-1623301950 - -(char)-5252, 1623170880 + (char)-4257,
                                                      (int)key), textKey, new Object[0]),
                               4403028028711134157L, key);
      // copyButton and cancelButton are created by the same lookup with the same split buttonKey.
      // Only their texts differ.
      copyButton = (JButton)invoke(this, f.a((char)buttonHigh, copyText, buttonMiddle, (char)buttonLow),
                                   4558063451880854334L, key);
      Object cancelText = invoke(null, f.a(decodeString(-1623301950 - -(char)-5251, -1623301950 - -(char)-13320,
                                                        (int)key), textKey, new Object[0]),
                                 4403028028711134157L, key);
      cancelButton = (JButton)invoke(this, f.a((char)buttonHigh, cancelText, buttonMiddle, (char)buttonLow),
                                     4558063451880854334L, key);
      ((JButton)f.c(4575690140129462340L, key).get(this)).setEnabled(false);
      // Created without a this target, unlike the start, copy and cancel buttons.
      closeButton = (JButton)invoke(null, f.a(closeKey), 4575795208038863987L, key);

      // Two row components come from the same lookup, each built with an empty component array.
      final JComponent link = (JComponent)invoke(null, f.a(rowKey, new JComponent[]{}), 4526540017083705631L, key);

      final JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
      // The separator colour comes from the platform theme, so it follows theme changes instead of
      // using a fixed colour.
      separator.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseServer.getSeparatorColor());
      final JComponent separator2 = (JComponent)invoke(null, f.a(rowKey, new JComponent[]{}), 4526540017083705631L, key);

      // Horizontally, the label sits at the left with a 4-pixel scaled gap. The field, the two
      // rows and the separator are stacked in one leading-aligned column to its right, so they
      // share a left edge.
      horizontalGroup
        .addComponent(linkLabel)
        .addGap(JBUI.scale(4))
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent((JBTextField)f.c(4576132033478194035L, key).get(this))
          .addComponent(link)
          .addComponent(separator)
          .addComponent(separator2));

      // Vertically, the label and field share one baseline-aligned row. The link row, the
      // separator and the second row follow, each separated by an 8-pixel scaled gap.
      // PREFERRED_SIZE as the maximum keeps each row from stretching taller.
      verticalGroup.addGroup(layout
        .createParallelGroup(GroupLayout.Alignment.BASELINE)
        .addComponent(linkLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addComponent((JBTextField)f.c(4576132033478194035L, key).get(this),
                      GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addGap(JBUI.scale(8))
        .addComponent(link, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(JBUI.scale(8))
        .addComponent(separator, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(JBUI.scale(8))
        .addComponent(separator2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);

      // Forces the two rows and the separator to the same width, set by the widest of the three.
      layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{link, separator, separator2});

      // After the lookup call, a DocumentChangeListener is attached to the field's document so
      // that edits reach this panel. It is registered after the layout is complete.
      invoke(this, f.a(f.c(4576132033478194035L, key).get(this), bindKey), 4573832936885007573L, key);
      ((JBTextField)f.c(4576132033478194035L, key).get(this)).getDocument()
        .addDocumentListener(new DocumentChangeListener(this));

      ((JButton)f.c(4575887587921823010L, key).get(this)).addActionListener(event -> {
        // Each handler wraps its body in try/catch because invoke declares Throwable. rethrow lets
        // that Throwable pass out of the lambda without being wrapped.
        try {
          long eventKey = 18164013482296L;
          long packed = eventKey ^ 0x5417162bdd27L;
          // eventKey is a fixed constant rather than the constructor's key. The packed value is
          // split into high, middle and low parts, as with buttonKey, before the call on the
          // listener.
          invoke(listener, f.a((char)(packed >>> 48), (int)(packed << 16 >>> 32), (char)(packed << 48 >>> 48)),
                 4811263644082280726L, eventKey);
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      ((JButton)f.c(4575690140129462340L, key).get(this)).addActionListener(event -> {
        try {
          long eventKey = 105914908264314L;
          // This handler calls a method on this panel with a key derived from its own fixed
          // constant.
          invoke(this, f.a(eventKey ^ 0x144dafed5e44L), -4286254420257760090L, eventKey);
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });

      // Builds the arguments for registering a CardEvent consumer with the listener. The consumer
      // reads a string from each event, stores a comparison result on the panel, refreshes the
      // controls and then calls a routine with the text.
      Object[] eventArgs = f.a(f.c(4471960860744151408L, key).get(null), eventsKey, (Consumer<CardEvent>)event -> {
        try {
          long eventKey = 11069500309656L;
          long valueKey = eventKey ^ 0xfdd64a7c342L;
          int valueHigh = (int)(valueKey >>> 48);
          int valueMiddle = (int)(valueKey << 16 >>> 32);
          int valueLow = (int)(valueKey << 48 >>> 48);
          long compareKey = eventKey ^ 0x5e24e2d74fbdL;
          long updateKey = eventKey ^ 0x200cf0e37e9bL;
          int updateHigh = (int)(updateKey >>> 48);
          int updateMiddle = (int)(updateKey << 16 >>> 32);
          int updateLow = (int)(updateKey << 48 >>> 48);
          long showKey = eventKey ^ 0x560d008acfadL;
          String[] currentFlowKeys = BaseInvitePanel.flowKeys();
          String text = "";
          // When flowKeys() returns non-null, the consumer returns before reading the event, so no
          // state changes.
          if (currentFlowKeys != null) return;
          // A null event, or an event whose value is null, leaves text at its initial value. The
          // comparison below still runs.
          if (event != null) {
            String value = (String)invoke(event, f.a((char)valueHigh, valueMiddle, (char)valueLow),
                                          4821384218761982933L, eventKey);
            if (currentFlowKeys != null) return;
            if (value != null) {
              text = value;
            }
          }
          Object holder = f.c(4855872897357511004L, eventKey).get(this);
          // The boolean result is stored on the panel before the update call, so the update reads
          // the new value.
          boolean matches = (Boolean)invoke(holder, f.a(compareKey, text), 4855989208316365672L, eventKey);
          f.c(4855819654188538979L, eventKey).setBoolean(this, matches);
          // The update receives the split updateKey as (char, int, char), which matches the
          // signature of updateButtons.
          invoke(this, f.a((char)updateHigh, updateMiddle, (char)updateLow), 4855728169079004772L, eventKey);
          // This call receives the text and a long key, which matches the parameter order of
          // setLinkText.
          invoke(this, f.a(text, showKey), 4856074934505832391L, eventKey);
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      // Registration happens only after the consumer is fully built. Events delivered afterwards
      // run on whatever thread the listener uses.
      invoke(listener, eventArgs, 4472396626273860402L, key);

      // The second registration pairs two values and takes a consumer of Pair. Each half of the
      // pair is read as a CardEvent.
      Object[] pairArgs = f.a(f.c(4470269827682633054L, key).get(null), pairKey,
                              f.c(4471960860744151408L, key).get(null), (Consumer<Pair>)pair -> {
        try {
          long eventKey = 111157957070909L;
          long checkKey = eventKey ^ 0x26649ac83791L;
          long applyKey = eventKey ^ 0x37c2e1993dfdL;
          String[] currentFlowKeys = BaseInvitePanel.flowKeys();
          CardEvent first = (CardEvent)pair.first;
          CardEvent second = (CardEvent)pair.second;
          boolean firstActive = false;
          // When flowKeys() returns null, each event is queried only if it is non-null. A null
          // event counts as false, so a missing half clears its flag instead of throwing.
          if (currentFlowKeys != null || first != null) {
            firstActive = (Boolean)invoke(first, f.a(checkKey), -7903863735653814551L, eventKey);
          }
          // The two results go into two separate booleans on the panel. A single apply call
          // follows once both are stored, so it sees a consistent pair.
          f.c(-7799708961686271170L, eventKey).setBoolean(this, firstActive);
          boolean secondActive = false;
          if (currentFlowKeys != null || second != null) {
            secondActive = (Boolean)invoke(second, f.a(checkKey), -7903863735653814551L, eventKey);
          }
          f.c(-7799800545080575900L, eventKey).setBoolean(this, secondActive);
          invoke(this, f.a(applyKey), -7799927803017620429L, eventKey);
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      invoke(listener, pairArgs, 4531738466360958525L, key);

      if (flowKeys != null) {
        // Increments FlowCounter by one through get and set. This is not atomic, so two concurrent
        // constructions could record a single increment.
        int count = FlowCounter.get();
        count++;
        FlowCounter.set(count);
      }
    }
    catch (Throwable thrown) {
      // Any failure during construction, including lookup errors, propagates unchecked through
      // rethrow.
      throw rethrow(thrown);
    }
  }

  /**
   * Sets a busy flag, calls a toggle routine, asks the listener for an asynchronous result and
   * registers a completion callback on it.
   */
  private void startSession(long key) {
    try {
      long toggleKey = key ^ 0x26c3888434feL;
      long futureKey = key ^ 0x18c3ec665160L;
      // The flag is set before the toggle call, so the toggle and any refresh it triggers see the
      // panel as busy.
      f.c(-7294770883691185709L, key).setBoolean(this, true);
      invoke(this, f.a(toggleKey), -7295259666359247568L, key);
      ActionListener2 model = (ActionListener2)f.c(-7230797822411658630L, key).get(this);
      Object future = invoke(model, f.a(futureKey), -7294977036486645677L, key);
      // The completion callback ignores both the result and the error. It clears the flag and
      // calls an update in every case, so a failed request still releases the busy state.
      Object[] completionArgs = f.a((BiConsumer<Void, Throwable>)(result, error) -> {
        try {
          long completionKey = 47567312179143L;
          // The callback uses its own fixed key, because the method's key is not used inside the
          // lambda.
          long updateKey = completionKey ^ 0x79993bac6207L;
          f.c(-3730497966145720534L, completionKey).setBoolean(this, false);
          invoke(this, f.a(updateKey), -3730290392310723639L, completionKey);
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      invoke(future, completionArgs, -7334224074263464298L, key);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Works out whether the overlay should show, records the new state and starts or stops the
   * decorator to match.
   */
  private void updateLoading(long key) {
    try {
      long packed = key ^ 0x78c7ba5393c3L;
      int high = (int)(packed >>> 48);
      int middle = (int)(packed << 16 >>> 32);
      int low = (int)(packed << 48 >>> 48);
      String[] flowKeys = BaseInvitePanel.flowKeys();
      boolean isLoading = f.c(-5891577181215426877L, key).getBoolean(this);
      // When flowKeys() returns null, the overlay is wanted if any of three flags is set.
      // Otherwise only the first flag counts.
      if (flowKeys == null && !isLoading) {
        isLoading = f.c(-5891625887970114151L, key).getBoolean(this) ||
                    f.c(-5891303954247234259L, key).getBoolean(this);
      }
      boolean wasLoading = f.c(-5891178273895213744L, key).getBoolean(this);
      // For a non-negative key with flowKeys() null, nothing happens when the state is unchanged.
      // Otherwise the new state is stored and a further call runs before the decorator is
      // switched.
      if (key >= 0L && flowKeys == null) {
        if (wasLoading == isLoading) return;
        f.c(-5891178273895213744L, key).setBoolean(this, isLoading);
        if (key <= 0L) {
          ((LoadingDecorator)(Object)this).stopLoading();
          return;
        }
        // The packed key is passed as (char, int, char). With the stored value already updated,
        // this call sees the new loading state.
        invoke(this, f.a((char)high, middle, (char)low), -5892014806059240644L, key);
        wasLoading = isLoading;
      }
      // startLoading returns early only when flowKeys() is null. In the other case, execution
      // falls through to stopLoading.
      if (wasLoading) {
        ((LoadingDecorator)f.c(-5892950183930110872L, key).get(this)).startLoading(false);
        if (flowKeys == null) return;
      }
      ((LoadingDecorator)f.c(-5892950183930110872L, key).get(this)).stopLoading();
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Takes the key as three parts and joins them back into one long before any lookup. It then sets
   * the enabled state of each control from two stored flags.
   */
  private void updateButtons(char keyHigh, int keyMiddle, char keyLow) {
    try {
      // Rejoins the parts. The high char goes to bits 48 to 63. The middle int is shifted left 32
      // and then right 16, unsigned, which drops its sign extension and places it at bits 16 to
      // 47. The low char goes to bits 0 to 15. For example, 0x0001, 0x23456789 and 0xABCD give
      // 0x0001_2345_6789_ABCD.
      long key = (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48;
      String[] flowKeys = BaseInvitePanel.flowKeys();

      JButton firstButton = (JButton)f.c(4466386883119127136L, key).get(this);
      boolean enabled = f.c(4465448994061411064L, key).getBoolean(this);
      if (flowKeys == null) {
        // When flowKeys() is null, the first and third buttons need one flag set and the shared
        // flag clear. The other controls need only the shared flag clear. If the shared flag is
        // true, all the controls are disabled.
        enabled = enabled && !f.c(4466775149570000531L, key).getBoolean(this);
      }
      firstButton.setEnabled(enabled);

      JButton secondButton = (JButton)f.c(4466106668958943064L, key).get(this);
      boolean secondEnabled = f.c(4466775149570000531L, key).getBoolean(this);
      if (flowKeys == null) {
        secondEnabled = !secondEnabled;
      }
      secondButton.setEnabled(secondEnabled);

      // One control is updated only when its lookup returns non-null.
      if (flowKeys == null && f.c(4466072797995994665L, key).get(this) != null) {
        JButton optionalButton = (JButton)f.c(4466072797995994665L, key).get(this);
        optionalButton.setEnabled(!f.c(4466775149570000531L, key).getBoolean(this));
      }

      JBTextField field = (JBTextField)f.c(4466359206970061065L, key).get(this);
      boolean fieldEnabled = f.c(4466775149570000531L, key).getBoolean(this);
      if (flowKeys == null) {
        fieldEnabled = !fieldEnabled;
      }
      // The text field follows the same negated shared flag as the second and last buttons, so it
      // is locked whenever they are.
      field.setEnabled(fieldEnabled);

      JButton thirdButton = (JButton)f.c(4465882179180857918L, key).get(this);
      boolean thirdEnabled = f.c(4465448994061411064L, key).getBoolean(this);
      if (flowKeys == null) {
        thirdEnabled = thirdEnabled && !f.c(4466775149570000531L, key).getBoolean(this);
      }
      thirdButton.setEnabled(thirdEnabled);

      JButton lastButton = (JButton)f.c(4465643069419695441L, key).get(this);
      boolean lastEnabled = f.c(4466775149570000531L, key).getBoolean(this);
      if (flowKeys == null) {
        lastEnabled = !lastEnabled;
      }
      lastButton.setEnabled(lastEnabled);
      ((JButton)f.c(4465643069419695441L, key).get(this)).setVisible(true);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Sends the given link text to the listener, guarded by a flag so that a nested call returns
   * instead of re-entering.
   */
  private void showLink(char keyHigh, int keyMiddle, char keyLow, @NotNull String inviteUrl) {
    try {
      long key = (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48;
      long requestKey = key ^ 0x7d5eb7f92e35L;
      String[] flowKeys = BaseInvitePanel.flowKeys();
      boolean skip = f.c(-5639087587736216990L, key).getBoolean(this);
      if (flowKeys == null) {
        // When flowKeys() is null, it returns early if the guard is already set, if the low key
        // part is zero, or if a second flag is set.
        if (skip || keyLow == '\0') return;
        skip = f.c(-5639160513562303963L, key).getBoolean(this);
      }
      if (skip) return;
      // The guard is set before the listener call and cleared in finally, so it is reset even if
      // the call throws. A call that arrives while it is set returns at the check above.
      f.c(-5639087587736216990L, key).setBoolean(this, true);
      try {
        ActionListener2 model = (ActionListener2)f.c(-5702113768276557565L, key).get(this);
        Object source = f.c(-5750580630885990578L, key).get(null);
        // The URL is first converted by a lookup call, and the converted value is sent to the
        // listener with a source value and requestKey.
        Object argument = invoke(null, f.a(inviteUrl), -5749244668938898800L, key);
        invoke(model, f.a(source, requestKey, argument), -5751399943110622711L, key);
      }
      finally {
        f.c(-5639087587736216990L, key).setBoolean(this, false);
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Writes the link into the text field under its own guard flag. Changes to the field reach the
   * document listener, and the guard lets a call arriving while it is set return early.
   */
  private void setLinkText(@NotNull String inviteUrl, long key) {
    try {
      String[] flowKeys = BaseInvitePanel.flowKeys();
      boolean skip = f.c(-8300262292475044009L, key).getBoolean(this);
      if (flowKeys == null) {
        // When flowKeys() is null, a negative key returns early, just as an active guard or a set
        // second flag does.
        if (skip || key < 0L) return;
        skip = f.c(-8300193764628355312L, key).getBoolean(this);
      }
      if (skip) return;
      f.c(-8300262292475044009L, key).setBoolean(this, true);
      try {
        ((JBTextField)f.c(-8300762995192545217L, key).get(this)).setText(inviteUrl);
      }
      finally {
        // Clearing the guard in finally keeps it from staying set if setText throws.
        f.c(-8300262292475044009L, key).setBoolean(this, false);
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  void onUpdate(long key) {
  }

  /**
   * Asks the listener for a refresh through a single call, with a key derived from the given one.
   */
  void refreshSession(long key) {
    try {
      long refreshKey = key ^ 0x5d4cf01d686L;
      ActionListener2 model = (ActionListener2)f.c(5409228173069515468L, key).get(this);
      invoke(model, f.a(refreshKey), 5365424357591304978L, key);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Resolves the method through the reflective lookup table and calls it, unwrapping invocation failures.
   */
  private static Object invoke(Object target, Object[] args, long methodId, long key) throws Throwable {
    // The Method comes from the id-and-key lookup, so a wrong key yields a different method or
    // fails the lookup.
    Method method = f.d(methodId, key);
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      // Unwraps InvocationTargetException and throws the target method's own exception instead of
      // the reflective wrapper.
      throw e.getTargetException();
    }
  }

  /**
   * Encoded entries filled by the static initializer. Decoding is done lazily per slot.
   */
  private static final String[] encodedStrings;

  /**
   * A cache with one slot per encoded entry. Null means the entry has not been decoded yet.
   */
  private static final String[] decodedStrings;

  private static String decodeString(final int slot, final int mask, final int key) {
    // The slot is chosen by XORing the given slot with the key and a constant and keeping the low
    // 16 bits. The same slot, key pair always reaches the same entry.
    final int strIndex = (slot ^ key ^ 0x7043) & 0xFFFF;
    // Decodes on first use only. Later calls return the cached, interned string, so each entry is
    // decoded at most once.
    if (decodedStrings[strIndex] == null) {
      final char[] encoded = encodedStrings[strIndex].toCharArray();

      int mask1 = 0;
      // The low byte of the first char selects the starting offset from the table. A byte of 255
      // takes the default branch.
      final int firstByte = (encoded[0] & 0xFF);
      switch (firstByte) {
        case 0: mask1 = 112; break;
        case 1: mask1 = 36; break;
        case 2: mask1 = 9; break;
        case 3: mask1 = 144; break;
        case 4: mask1 = 40; break;
        case 5: mask1 = 80; break;
        case 6: mask1 = 230; break;
        case 7: mask1 = 173; break;
        case 8: mask1 = 236; break;
        case 9: mask1 = 90; break;
        case 10: mask1 = 97; break;
        case 11: mask1 = 182; break;
        case 12: mask1 = 54; break;
        case 13: mask1 = 116; break;
        case 14: mask1 = 78; break;
        case 15: mask1 = 209; break;
        case 16: mask1 = 14; break;
        case 17: mask1 = 106; break;
        case 18: mask1 = 17; break;
        case 19: mask1 = 75; break;
        case 20: mask1 = 162; break;
        case 21: mask1 = 199; break;
        case 22: mask1 = 3; break;
        case 23: mask1 = 249; break;
        case 24: mask1 = 55; break;
        case 25: mask1 = 183; break;
        case 26: mask1 = 149; break;
        case 27: mask1 = 94; break;
        case 28: mask1 = 214; break;
        case 29: mask1 = 141; break;
        case 30: mask1 = 60; break;
        case 31: mask1 = 85; break;
        case 32: mask1 = 217; break;
        case 33: mask1 = 226; break;
        case 34: mask1 = 197; break;
        case 35: mask1 = 208; break;
        case 36: mask1 = 225; break;
        case 37: mask1 = 71; break;
        case 38: mask1 = 179; break;
        case 39: mask1 = 202; break;
        case 40: mask1 = 220; break;
        case 41: mask1 = 255; break;
        case 42: mask1 = 143; break;
        case 43: mask1 = 224; break;
        case 44: mask1 = 6; break;
        case 45: mask1 = 7; break;
        case 46: mask1 = 237; break;
        case 47: mask1 = 151; break;
        case 48: mask1 = 38; break;
        case 49: mask1 = 122; break;
        case 50: mask1 = 192; break;
        case 51: mask1 = 198; break;
        case 52: mask1 = 128; break;
        case 53: mask1 = 47; break;
        case 54: mask1 = 58; break;
        case 55: mask1 = 69; break;
        case 56: mask1 = 189; break;
        case 57: mask1 = 53; break;
        case 58: mask1 = 177; break;
        case 59: mask1 = 108; break;
        case 60: mask1 = 167; break;
        case 61: mask1 = 93; break;
        case 62: mask1 = 200; break;
        case 63: mask1 = 119; break;
        case 64: mask1 = 29; break;
        case 65: mask1 = 66; break;
        case 66: mask1 = 23; break;
        case 67: mask1 = 121; break;
        case 68: mask1 = 35; break;
        case 69: mask1 = 123; break;
        case 70: mask1 = 100; break;
        case 71: mask1 = 185; break;
        case 72: mask1 = 174; break;
        case 73: mask1 = 8; break;
        case 74: mask1 = 18; break;
        case 75: mask1 = 5; break;
        case 76: mask1 = 46; break;
        case 77: mask1 = 102; break;
        case 78: mask1 = 120; break;
        case 79: mask1 = 238; break;
        case 80: mask1 = 201; break;
        case 81: mask1 = 193; break;
        case 82: mask1 = 190; break;
        case 83: mask1 = 142; break;
        case 84: mask1 = 57; break;
        case 85: mask1 = 207; break;
        case 86: mask1 = 210; break;
        case 87: mask1 = 213; break;
        case 88: mask1 = 114; break;
        case 89: mask1 = 130; break;
        case 90: mask1 = 0; break;
        case 91: mask1 = 82; break;
        case 92: mask1 = 2; break;
        case 93: mask1 = 206; break;
        case 94: mask1 = 19; break;
        case 95: mask1 = 235; break;
        case 96: mask1 = 72; break;
        case 97: mask1 = 253; break;
        case 98: mask1 = 89; break;
        case 99: mask1 = 83; break;
        case 100: mask1 = 150; break;
        case 101: mask1 = 254; break;
        case 102: mask1 = 159; break;
        case 103: mask1 = 168; break;
        case 104: mask1 = 125; break;
        case 105: mask1 = 245; break;
        case 106: mask1 = 34; break;
        case 107: mask1 = 145; break;
        case 108: mask1 = 175; break;
        case 109: mask1 = 221; break;
        case 110: mask1 = 137; break;
        case 111: mask1 = 227; break;
        case 112: mask1 = 52; break;
        case 113: mask1 = 32; break;
        case 114: mask1 = 59; break;
        case 115: mask1 = 204; break;
        case 116: mask1 = 39; break;
        case 117: mask1 = 251; break;
        case 118: mask1 = 79; break;
        case 119: mask1 = 134; break;
        case 120: mask1 = 109; break;
        case 121: mask1 = 203; break;
        case 122: mask1 = 12; break;
        case 123: mask1 = 20; break;
        case 124: mask1 = 50; break;
        case 125: mask1 = 43; break;
        case 126: mask1 = 169; break;
        case 127: mask1 = 103; break;
        case 128: mask1 = 26; break;
        case 129: mask1 = 11; break;
        case 130: mask1 = 1; break;
        case 131: mask1 = 77; break;
        case 132: mask1 = 51; break;
        case 133: mask1 = 147; break;
        case 134: mask1 = 133; break;
        case 135: mask1 = 95; break;
        case 136: mask1 = 252; break;
        case 137: mask1 = 118; break;
        case 138: mask1 = 171; break;
        case 139: mask1 = 24; break;
        case 140: mask1 = 98; break;
        case 141: mask1 = 99; break;
        case 142: mask1 = 132; break;
        case 143: mask1 = 87; break;
        case 144: mask1 = 31; break;
        case 145: mask1 = 81; break;
        case 146: mask1 = 160; break;
        case 147: mask1 = 117; break;
        case 148: mask1 = 63; break;
        case 149: mask1 = 231; break;
        case 150: mask1 = 110; break;
        case 151: mask1 = 101; break;
        case 152: mask1 = 241; break;
        case 153: mask1 = 4; break;
        case 154: mask1 = 178; break;
        case 155: mask1 = 233; break;
        case 156: mask1 = 243; break;
        case 157: mask1 = 188; break;
        case 158: mask1 = 219; break;
        case 159: mask1 = 56; break;
        case 160: mask1 = 91; break;
        case 161: mask1 = 161; break;
        case 162: mask1 = 28; break;
        case 163: mask1 = 107; break;
        case 164: mask1 = 111; break;
        case 165: mask1 = 129; break;
        case 166: mask1 = 105; break;
        case 167: mask1 = 30; break;
        case 168: mask1 = 195; break;
        case 169: mask1 = 248; break;
        case 170: mask1 = 184; break;
        case 171: mask1 = 88; break;
        case 172: mask1 = 74; break;
        case 173: mask1 = 240; break;
        case 174: mask1 = 76; break;
        case 175: mask1 = 186; break;
        case 176: mask1 = 45; break;
        case 177: mask1 = 170; break;
        case 178: mask1 = 158; break;
        case 179: mask1 = 247; break;
        case 180: mask1 = 191; break;
        case 181: mask1 = 65; break;
        case 182: mask1 = 126; break;
        case 183: mask1 = 127; break;
        case 184: mask1 = 16; break;
        case 185: mask1 = 104; break;
        case 186: mask1 = 187; break;
        case 187: mask1 = 146; break;
        case 188: mask1 = 124; break;
        case 189: mask1 = 33; break;
        case 190: mask1 = 215; break;
        case 191: mask1 = 138; break;
        case 192: mask1 = 194; break;
        case 193: mask1 = 246; break;
        case 194: mask1 = 181; break;
        case 195: mask1 = 229; break;
        case 196: mask1 = 135; break;
        case 197: mask1 = 139; break;
        case 198: mask1 = 25; break;
        case 199: mask1 = 156; break;
        case 200: mask1 = 37; break;
        case 201: mask1 = 222; break;
        case 202: mask1 = 212; break;
        case 203: mask1 = 15; break;
        case 204: mask1 = 41; break;
        case 205: mask1 = 61; break;
        case 206: mask1 = 211; break;
        case 207: mask1 = 86; break;
        case 208: mask1 = 216; break;
        case 209: mask1 = 42; break;
        case 210: mask1 = 96; break;
        case 211: mask1 = 163; break;
        case 212: mask1 = 84; break;
        case 213: mask1 = 239; break;
        case 214: mask1 = 223; break;
        case 215: mask1 = 92; break;
        case 216: mask1 = 67; break;
        case 217: mask1 = 155; break;
        case 218: mask1 = 22; break;
        case 219: mask1 = 157; break;
        case 220: mask1 = 62; break;
        case 221: mask1 = 172; break;
        case 222: mask1 = 73; break;
        case 223: mask1 = 244; break;
        case 224: mask1 = 115; break;
        case 225: mask1 = 176; break;
        case 226: mask1 = 68; break;
        case 227: mask1 = 166; break;
        case 228: mask1 = 70; break;
        case 229: mask1 = 10; break;
        case 230: mask1 = 164; break;
        case 231: mask1 = 228; break;
        case 232: mask1 = 148; break;
        case 233: mask1 = 152; break;
        case 234: mask1 = 154; break;
        case 235: mask1 = 234; break;
        case 236: mask1 = 48; break;
        case 237: mask1 = 113; break;
        case 238: mask1 = 13; break;
        case 239: mask1 = 64; break;
        case 240: mask1 = 165; break;
        case 241: mask1 = 205; break;
        case 242: mask1 = 136; break;
        case 243: mask1 = 196; break;
        case 244: mask1 = 140; break;
        case 245: mask1 = 180; break;
        case 246: mask1 = 21; break;
        case 247: mask1 = 242; break;
        case 248: mask1 = 131; break;
        case 249: mask1 = 153; break;
        case 250: mask1 = 232; break;
        case 251: mask1 = 27; break;
        case 252: mask1 = 44; break;
        case 253: mask1 = 250; break;
        case 254: mask1 = 218; break;
        default: mask1 = 49; break;
      }

      // Each starting mask is one byte of mask XOR key, minus the table offset, modulo 256. For
      // example, a byte of 5 with an offset of 9 gives 5 + 256 - 9 = 252.
      int mask2 = (mask ^ key) & 0xFF; if (mask2 < mask1) mask2+=0x100; mask2-=mask1;
      int mask3 = ((mask ^ key) & 0xFFFF) >>> 8; if (mask3 < mask1) mask3+=0x100; mask3-=mask1;

      // Chars at even positions use mask2 and chars at odd positions use mask3. After each char,
      // its mask is rotated right by three bits within 8 bits and XORed with the char just
      // produced, so every output depends on the chars before it.
      for (int i=0; i<encoded.length; i++) {
        if ((i % 2) == 0) {
          encoded[i] ^= mask2;
          mask2 = (((mask2 >>> 3) | (mask2 << 5)) ^ encoded[i]) & 0xFF;
        }
        else {
          encoded[i] ^= mask3;
          mask3 = (((mask3 >>> 3) | (mask3 << 5)) ^ encoded[i]) & 0xFF;
        }
      }
      // Interning makes repeated lookups of one entry return the same String instance.
      decodedStrings[strIndex] = new String(encoded).intern();
    }
    return decodedStrings[strIndex];
  }

  // Builds the encoded string table from two length-prefixed data blocks.
  static {
    // Holds up to 16 entries. The cache below has the same size, so slot indexes line up between
    // the two arrays.
    final String[] sarr = new String[16];
    int count = 0;
    String sdata = "";
    int len = "".length();
    char factor = '\u0018';
    int off = -1;
    int salt = 57;
    boolean lastBlock = false;

    while (true) {
      off++;
      // Each record is factor chars long. Afterwards, the char just past it gives the length of
      // the next record.
      final char[] chars = sdata.substring(off, off + factor).toCharArray();
      int i = 0;
      do {
        int column;
        switch (i % 7) {
          case 0:
            column = 51;
            break;
          case 1:
            column = 120;
            break;
          case 2:
            column = 10;
            break;
          case 3:
            column = 96;
            break;
          case 4:
            column = 104;
            break;
          case 5:
            column = 80;
            break;
          default:
            column = 87;
            break;
        }
        // Each char is XORed with the block's salt combined with one of seven constants, chosen by
        // the char's position modulo 7.
        chars[i] = (char)(chars[i] ^ (salt ^ column));
        i++;
      }
      while (i < chars.length);

      sarr[count++] = new String(chars).intern();
      // While data remains, the next length char is read and the loop continues. At the end of the
      // first block, the state resets with a new salt for the second block, and the loop stops
      // after that block.
      if ((off += factor) < len) {
        factor = sdata.charAt(off);
        continue;
      }
      if (lastBlock) {
        break;
      }
      sdata = "";
      len = "".length();
      factor = '\u0018';
      off = -1;
      salt = 29;
      lastBlock = true;
    }
    encodedStrings = sarr;
    // The decoded cache starts with every slot null, so each entry is decoded on first request.
    decodedStrings = new String[16];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable __ex) throws T { throw (T)__ex; }
}
