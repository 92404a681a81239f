/*
 * Builds a login panel for a license server. It has a server address field, a login button with an
 * optional stop button, and a row with check, register and help controls, all wrapped in a loading
 * decorator. The field and the step's address value are linked in both directions: publishText
 * sends text to the step, address events are written back through showText, and two flags stop
 * each direction from echoing into the other. Two step subscriptions and an outstanding check
 * request feed three progress flags, which updateLoading turns into one lock that disables the
 * controls and runs the loading indicator. Label texts are looked up by keys that decodeString
 * unpacks lazily from a string table, using the long key rebuilt in the constructor.
 */
package com.a.a.a.i.cards;

import com.app.plugin.core.Messages;
import com.a.a.a.jsonbind.ReflectionHelper;
import com.app.plugin.core.ui.AddressValidator;
import com.app.plugin.license.ui.ButtonType;
import com.a.a.a.i.subscription.Event;
import com.a.a.a.i.subscription.EventType;
import com.a.a.a.i.subscription.LoggedInStep;
import com.a.a.a.i.subscription.StateMapper;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.ui.LoadingDecorator;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.JBUI;

import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CompletionStage;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSeparator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The constructor hands the LoggedInStep to the base class and then drives it for login, register
 * and the address value.
 */
class LicenseServerPanel extends AbstractStatePanel<LoggedInStep> {
    /**
     * Wraps the main panel and is the only child added to this panel; updateLoading starts and
     * stops it.
     */
    @NotNull
    private final LoadingDecorator loadingDecorator;

    @NotNull
    private final JButton loginButton;
    /**
     * Can be null when createOptionalButton returns none, so updateButtons tests it before use;
     * when present it sits in the first row next to login.
     */
    @Nullable
    private final JButton stopButton;
    @NotNull
    private final JButton registerButton;
    @NotNull
    private final JButton checkButton;
    /**
     * Package-visible, unlike the other controls; holds the server address whose validity decides
     * whether login and check are enabled.
     */
    @NotNull
    final JBTextField serverField;
    @NotNull
    private final JButton helpButton;

    /**
     * Set while showText writes the field, so a publishText triggered by that write returns at
     * once instead of sending the same text back to the step.
     */
    private boolean updatingText;
    /**
     * Set while publishText sends text to the step, so an address event raised by that send does
     * not overwrite the field the user is typing in.
     */
    private boolean busy;

    /**
     * Judges whether an address string is acceptable; its answer is stored in valid on each
     * address event.
     */
    @NotNull
    private final AddressValidator controller = new AddressValidator();

    /**
     * True while the LOGIN event from the pair subscription reports progress.
     */
    private boolean firstValid;
    /**
     * True while the address event from the pair subscription reports progress.
     */
    private boolean secondValid;
    /**
     * True from the start of startRequest until its completion callback runs.
     */
    private boolean working;
    /**
     * Lock state last applied to the controls; updateLoading compares against it, so buttons and
     * the decorator change only on a transition.
     */
    private boolean locked;
    /**
     * Last validity result for the address; login and check are enabled only when it is true and
     * the panel is not locked.
     */
    private boolean valid;

    /**
     * Raw chunks filled by the static block, one per table slot.
     */
    private static final String[] encryptedStrings;
    /**
     * Lazy cache with the same size as the raw table; a null slot means that entry has not been
     * decoded yet.
     */
    private static final String[] decodedStrings;

    // Splits the packed string data into chunks and unmasks each chunk.
    static {
        // Up to 16 chunks are collected, matching the size of both tables; count is the next free
        // slot.
        String[] parts = new String[16];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        // Length of the first chunk; each later chunk's length is read from the character just
        // before it.
        char partLength = '\u0018';
        int pos = -1;
        // Per-pass key, combined with the position mask below for every character.
        int key = 36;
        // Records whether the second data string has been reached; the loop runs over two strings
        // in turn.
        boolean secondData = false;
        while (true) {
            // Moves pos past the length character read at the end of the previous round; on the
            // first round it goes from -1 to 0.
            pos++;
            char[] chars = data.substring(pos, pos + partLength).toCharArray();
            int k = 0;
            do {
                int mask;
                // The mask cycles through seven distinct values by position within the chunk, so
                // each character is mixed with a different value than its neighbours.
                switch (k % 7) {
                    case 0:
                        mask = 115;
                        break;
                    case 1:
                        mask = 24;
                        break;
                    case 2:
                        mask = 61;
                        break;
                    case 3:
                        mask = 34;
                        break;
                    case 4:
                        mask = 18;
                        break;
                    case 5:
                        mask = 123;
                        break;
                    default:
                        mask = 63;
                        break;
                }
                // Each character is XORed with the pass key combined with its position mask.
                chars[k] = (char) (chars[k] ^ (key ^ mask));
                k++;
            } while (k < chars.length);
            // Interning makes equal chunks share one instance.
            parts[count++] = new String(chars).intern();
            // If data remains after this chunk, the character at the new position gives the next
            // chunk's length, and the loop continues from there.
            if ((pos += partLength) < dataLength) {
                partLength = data.charAt(pos);
                continue;
            }
            // When the second string is done the loop ends; otherwise position, length and key are
            // reset for the second string.
            if (secondData) {
                break;
            }
            secondData = true;
            data = "";
            dataLength = "".length();
            partLength = '\u0018';
            pos = -1;
            key = 19;
        }
        encryptedStrings = parts;
        // Decoded entries start empty and are filled by decodeString on first use.
        decodedStrings = new String[16];
    }

    /**
     * The call key arrives as a char, an int and a char. Each subcomponent gets its own derived
     * key by XOR with a fixed constant. Construction builds the controls, lays them out, attaches
     * listeners, and subscribes to two step events last.
     */
    LicenseServerPanel(@NotNull ButtonType paramButtonType,
                       @NotNull char keyHigh, @NotNull int keyMiddle,
                       @NotNull LoggedInStep loginStep,
                       @NotNull Disposable paramDisposable, char keyLow) {
        super(loginStep);
        // The call key arrives split into three parts and is reassembled here.
        long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        // Layout of the rebuilt key: keyHigh fills bits 48 to 63, the int's 32 bits land in bits
        // 16 to 47, and keyLow fills bits 0 to 15. For keyHigh 1, keyMiddle 2 and keyLow 3 the key
        // is 0x0001000000020003. The unsigned shift drops the int's sign extension, so a negative
        // int still fills only its own 32 bits.
        long loginButtonKey = key ^ 0x2f04678e4c1fL;
        long stopButtonKey = key ^ 0x491a071c4832L;
        long helpLinkKey = key ^ 0x2a5e9aeaa434L;
        long rowKey = key ^ 0x8511fa80fb6L;
        long addressSubscriptionKey = key ^ 0x2955142169bfL;
        long stateSubscriptionKey = key ^ 0x342f2067fe3L;

        JBPanel mainPanel = ComponentFactory.createPanel(new GridBagLayout());
        // A 1x1 grid makes the decorator's component, the only child, fill this panel.
        setLayout(new GridLayout(1, 1));
        loadingDecorator = new LoadingDecorator(mainPanel, paramDisposable, 300);
        // Text shown while loading. Each label here is a message looked up, with no format
        // arguments, by a key that decodeString takes from the string table.
        loadingDecorator.setLoadingText(Messages.message(
                decodeString(-573824460 + -(char) -15687, 573824460 + (char) -14894, (int) key), new Object[0]));

        add(loadingDecorator.getComponent());

        // The main panel's layout is replaced by this GroupLayout, which positions all its
        // children.
        GroupLayout groupLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(groupLayout);
        GroupLayout.SequentialGroup horizontalGroup = groupLayout.createSequentialGroup();
        GroupLayout.SequentialGroup verticalGroup = groupLayout.createSequentialGroup();

        groupLayout.setHorizontalGroup(horizontalGroup);
        groupLayout.setVerticalGroup(verticalGroup);

        JLabel label = new JLabel(Messages.message(
                decodeString(-573824460 + -(char) -15686, 573824460 + (char) -4182, (int) key), new Object[0]));
        // Thirty columns sets the field's preferred width.
        serverField = new JBTextField(30);
        ComponentFactory.makeTransparent(serverField);
        // Placeholder text shown while the field is empty.
        serverField.getEmptyText().setText(Messages.message(
                decodeString(-573824460 + -(char) -15685, -573955530 - -(char) -2246, (int) key), new Object[0]));
        // Links the label to the field for mnemonics and accessibility.
        label.setLabelFor(serverField);

        String loginText = Messages.message(
                decodeString(-573824460 + -(char) -15684, 573824460 + (char) -14215, (int) key), new Object[0]);

        // Reflective static call that receives the step.
        try {
            // The step is packed into the argument array, and the method resolved from the
            // constant and the call key is invoked as a static method with it.
            Object[] reflectionArgs = ReflectionHelper.packArgs(loginStep);
            Method reflectedMethod = ReflectionHelper.resolveMethod(362205375878590470L, key);
            try {
                reflectedMethod.invoke(null, reflectionArgs);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper, so the invoked method's own exception is what
                // reaches the outer catch.
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown unchanged and aborts construction.
            throw sneakyThrow(thrown);
        }

        // Login forwards straight to the step. It starts disabled and is enabled by updateButtons
        // once the address is valid and the panel is unlocked.
        loginButton = createActionButton(loginButtonKey, loginText, () -> {
            loginStep.login();
        });
        loginButton.setEnabled(false);
        // May yield null; see the stopButton field.
        stopButton = createOptionalButton(stopButtonKey);
        registerButton = createButton(Messages.message(
                decodeString(-573824460 + -(char) -15691, 573824460 + (char) -5662, (int) key), new Object[0]));
        checkButton = createButton(Messages.message(
                decodeString(-573824460 + -(char) -15690, -573824460 + -(char) -60, (int) key), new Object[0]));
        // Check stays disabled until an address event marks the address valid.
        checkButton.setEnabled(false);

        helpButton = ComponentFactory.createHelpLink(helpLinkKey);

        // Both rows are built with the same row key.
        JComponent rowOne = ComponentFactory.createRow(rowKey, loginButton, stopButton);

        // Orientation 0 makes this a horizontal separator between the login row and the check row,
        // coloured from the license dialog theme.
        JSeparator jSeparator = new JSeparator(0);
        jSeparator.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseServer.getSeparatorColor());


        JComponent secondRow = ComponentFactory.createRow(rowKey,
                checkButton, registerButton, helpButton);
        // Horizontally, the label comes first, then a scaled gap of 4, then a leading-aligned
        // column holding the field, both rows and the separator.
        horizontalGroup.addComponent(label)
                .addGap(JBUI.scale(4))
                .addGroup(
                        groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(serverField)
                                .addComponent(rowOne)
                                .addComponent(jSeparator)
                                .addComponent(secondRow)
                );

        // Vertically, the label and field share a baseline, and the two rows and the separator
        // follow with scaled gaps of 8. The sizes -1, -1, -2 are GroupLayout's default minimum,
        // default preferred and preferred maximum, so these components never grow taller than
        // their preferred height.
        verticalGroup.addGroup(
                        groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(label, -1, -1, -2)
                                .addComponent(serverField, -1, -1, -2))
                .addGap(JBUI.scale(8))
                .addComponent(rowOne, -1, -1, -2)
                .addGap(JBUI.scale(8))
                .addComponent(jSeparator, -1, -1, -2)
                .addGap(JBUI.scale(8))
                .addComponent(secondRow, -1, -1, -2);

        // Axis 0 is horizontal, so both rows and the separator get the same width.
        groupLayout.linkSize(0, rowOne, jSeparator, secondRow);

        // The field is handed to the base class before its document listener is attached.
        registerField(serverField);
        // Field edits are reported to a listener built with this panel.
        serverField.getDocument().addDocumentListener(new ServerTextListener(this));

        // Register passes a key made from two constants, not from the call key.
        registerButton.addActionListener(event ->
                loginStep.register(0x48109700dda1L ^ 0x3b24510ca4cdL));


        // Check runs startRequest, also with a key made from two constants.
        checkButton.addActionListener(event ->
                startRequest(0x5f56ac97e2eaL ^ 0x5cce9dc62c13L));

        // A null event and a null value both count as an empty address. Validity is recomputed and
        // the buttons refreshed before the text is shown. showText skips the write while
        // publishText is running, so the user's typing is not overwritten by its own echo.
        loginStep.subscribe(addressSubscriptionKey, LoggedInStep.SERVER_ADDRESS,
                (Consumer<Event>) event -> {
                    String str = "";
                    if (event != null) {
                        String s = (String) event.getValue();
                        str = (s != null) ? s : "";
                    }

                    valid = controller.isValid(str);
                    updateButtons();
                    showText(str);
                });

        // The pair carries the LOGIN event first and the address event second; either may be null,
        // which counts as not in progress. Both flags are set before a single updateLoading call,
        // so the lock reflects both at once.
        loginStep.subscribePair(stateSubscriptionKey, EventType.LOGIN, LoggedInStep.SERVER_ADDRESS,
                (Consumer<Pair>) pair -> {
                    firstValid = (pair.first != null && ((Event) pair.first).isInProgress());
                    secondValid = (pair.second != null && ((Event) pair.second).isInProgress());
                    updateLoading();
                });
    }

    /**
     * Runs a server check. The panel is locked through working before the request starts, and the
     * completion callback clears it.
     */
    private void startRequest(long paramLong) {
        try {
            // The request key and the reflective lookup key both come from the same parameter.
            long requestKey = paramLong ^ 0x1f985421564fL;
            this.working = true;
            updateLoading();

            CompletionStage stage = ActionTarget.checkServer(requestKey);
            // The callback ignores both its result and its error, so it unlocks the panel whether
            // the stage ends normally or with an error.
            Object[] reflectionArgs = ReflectionHelper.packArgs((BiConsumer<Void, Throwable>) (result, error) -> {
                this.working = false;
                updateLoading();
            });
            // Reflective call on the stage that registers the completion callback.
            Method reflectedMethod = ReflectionHelper.resolveMethod(-3566481649758402686L, paramLong);
            try {
                reflectedMethod.invoke(stage, reflectionArgs);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so the target's own exception propagates,
                // rethrown unchanged by the catch below.
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Merges three progress sources into one lock. For example, if a LOGIN event is in progress
     * when a check finishes, working turns false but firstValid keeps the lock on, so nothing
     * changes.
     */
    private void updateLoading() {
        boolean flag = (this.firstValid || this.secondValid || this.working);
        // Acting only on a change stops repeated events from restarting the loading indicator or
        // reapplying button states.
        if (this.locked != flag) {
            this.locked = flag;
            updateButtons();

            if (flag) {
                this.loadingDecorator.startLoading(false);
            } else {
                this.loadingDecorator.stopLoading();
            }
        }
    }

    /**
     * Applies the lock and validity to each control: login and check need a valid address and no
     * lock, the rest need only no lock. The field itself is disabled while locked, so the address
     * cannot be edited during a request.
     */
    private void updateButtons() {
        this.loginButton.setEnabled((this.valid && !this.locked));
        this.registerButton.setEnabled(!this.locked);

        if (this.stopButton != null) {
            this.stopButton.setEnabled(!this.locked);
        }

        this.serverField.setEnabled(!this.locked);

        this.checkButton.setEnabled((this.valid && !this.locked));
        this.helpButton.setEnabled(!this.locked);
        // The help link is made visible on every refresh, whatever the state.
        this.helpButton.setVisible(true);
    }

    /**
     * Converts the text with StateMapper.fromText and stores it as the step's address value. It
     * returns without sending while showText is writing the field, which stops the cycle of field
     * write, document event and publish.
     */
    final void publishText(@NotNull String paramString, long paramLong) {
        long publishKey = paramLong ^ 0x3b349fa66888L;
        if (this.busy || this.updatingText)
            return;
        this.busy = true;
        try {
            ActionTarget.setValue(LoggedInStep.SERVER_ADDRESS, publishKey, StateMapper.fromText(paramString));
        } finally {
            // Cleared in finally, so an exception from setValue does not block later publishes.
            this.busy = false;
        }
    }

    /**
     * Writes an address from the step into the field, unless the user's own text is being
     * published at that moment.
     */
    private void showText(@NotNull String paramString) {
        if (this.updatingText || this.busy)
            return;
        this.updatingText = true;
        try {
            this.serverField.setText(paramString);
        } finally {
            // Reset in finally, so a failing setText cannot block later publishes.
            this.updatingText = false;
        }
    }

    /**
     * Does nothing; this panel reacts only through its subscriptions and listeners.
     */
    @Override
    void onChanged(long paramLong) {
    }

    /**
     * Calls ActionTarget.release with the parameter XORed with a fixed constant.
     */
    void dispose(long paramLong) {
        ActionTarget.release(paramLong ^ 0x221781a3c7aaL);
    }

    // Decodes and caches one entry of the string table.
    private static String decodeString(int paramInt1, int paramInt2, int paramInt3) {
        // The table index mixes the first and third arguments with a constant and keeps the low 16
        // bits.
        int i = (paramInt1 ^ paramInt3 ^ 0x5a1d) & 0xffff;

        // Each entry is decoded once; later calls return the cached string.
        if (decodedStrings[i] == null) {

            char[] arrayOfChar = encryptedStrings[i].toCharArray();

            int j;
            // The low byte of the entry's first character selects an offset from a fixed 256-entry
            // table; the first character is then decoded like the rest.
            switch (arrayOfChar[0] & 0xFF) {
                case 0:
                    j = 238;
                    break;
                case 1:
                    j = 94;
                    break;
                case 2:
                    j = 39;
                    break;
                case 3:
                    j = 168;
                    break;
                case 4:
                    j = 219;
                    break;
                case 5:
                    j = 100;
                    break;
                case 6:
                    j = 159;
                    break;
                case 7:
                    j = 44;
                    break;
                case 8:
                    j = 204;
                    break;
                case 9:
                    j = 215;
                    break;
                case 10:
                    j = 27;
                    break;
                case 11:
                    j = 164;
                    break;
                case 12:
                    j = 134;
                    break;
                case 13:
                    j = 128;
                    break;
                case 14:
                    j = 220;
                    break;
                case 15:
                    j = 239;
                    break;
                case 16:
                    j = 40;
                    break;
                case 17:
                    j = 31;
                    break;
                case 18:
                    j = 38;
                    break;
                case 19:
                    j = 252;
                    break;
                case 20:
                    j = 195;
                    break;
                case 21:
                    j = 240;
                    break;
                case 22:
                    j = 85;
                    break;
                case 23:
                    j = 14;
                    break;
                case 24:
                    j = 150;
                    break;
                case 25:
                    j = 200;
                    break;
                case 26:
                    j = 112;
                    break;
                case 27:
                    j = 226;
                    break;
                case 28:
                    j = 109;
                    break;
                case 29:
                    j = 90;
                    break;
                case 30:
                    j = 111;
                    break;
                case 31:
                    j = 99;
                    break;
                case 32:
                    j = 231;
                    break;
                case 33:
                    j = 198;
                    break;
                case 34:
                    j = 97;
                    break;
                case 35:
                    j = 127;
                    break;
                case 36:
                    j = 101;
                    break;
                case 37:
                    j = 144;
                    break;
                case 38:
                    j = 255;
                    break;
                case 39:
                    j = 184;
                    break;
                case 40:
                    j = 181;
                    break;
                case 41:
                    j = 80;
                    break;
                case 42:
                    j = 170;
                    break;
                case 43:
                    j = 5;
                    break;
                case 44:
                    j = 223;
                    break;
                case 45:
                    j = 248;
                    break;
                case 46:
                    j = 1;
                    break;
                case 47:
                    j = 106;
                    break;
                case 48:
                    j = 129;
                    break;
                case 49:
                    j = 217;
                    break;
                case 50:
                    j = 33;
                    break;
                case 51:
                    j = 207;
                    break;
                case 52:
                    j = 241;
                    break;
                case 53:
                    j = 47;
                    break;
                case 54:
                    j = 205;
                    break;
                case 55:
                    j = 15;
                    break;
                case 56:
                    j = 138;
                    break;
                case 57:
                    j = 158;
                    break;
                case 58:
                    j = 119;
                    break;
                case 59:
                    j = 107;
                    break;
                case 60:
                    j = 250;
                    break;
                case 61:
                    j = 21;
                    break;
                case 62:
                    j = 227;
                    break;
                case 63:
                    j = 246;
                    break;
                case 64:
                    j = 43;
                    break;
                case 65:
                    j = 60;
                    break;
                case 66:
                    j = 72;
                    break;
                case 67:
                    j = 151;
                    break;
                case 68:
                    j = 230;
                    break;
                case 69:
                    j = 160;
                    break;
                case 70:
                    j = 115;
                    break;
                case 71:
                    j = 202;
                    break;
                case 72:
                    j = 65;
                    break;
                case 73:
                    j = 143;
                    break;
                case 74:
                    j = 191;
                    break;
                case 75:
                    j = 162;
                    break;
                case 76:
                    j = 179;
                    break;
                case 77:
                    j = 25;
                    break;
                case 78:
                    j = 253;
                    break;
                case 79:
                    j = 233;
                    break;
                case 80:
                    j = 48;
                    break;
                case 81:
                    j = 92;
                    break;
                case 82:
                    j = 173;
                    break;
                case 83:
                    j = 140;
                    break;
                case 84:
                    j = 125;
                    break;
                case 85:
                    j = 224;
                    break;
                case 86:
                    j = 30;
                    break;
                case 87:
                    j = 254;
                    break;
                case 88:
                    j = 2;
                    break;
                case 89:
                    j = 152;
                    break;
                case 90:
                    j = 174;
                    break;
                case 91:
                    j = 66;
                    break;
                case 92:
                    j = 105;
                    break;
                case 93:
                    j = 189;
                    break;
                case 94:
                    j = 49;
                    break;
                case 95:
                    j = 82;
                    break;
                case 96:
                    j = 182;
                    break;
                case 97:
                    j = 41;
                    break;
                case 98:
                    j = 70;
                    break;
                case 99:
                    j = 78;
                    break;
                case 100:
                    j = 147;
                    break;
                case 101:
                    j = 117;
                    break;
                case 102:
                    j = 228;
                    break;
                case 103:
                    j = 24;
                    break;
                case 104:
                    j = 62;
                    break;
                case 105:
                    j = 69;
                    break;
                case 106:
                    j = 167;
                    break;
                case 107:
                    j = 53;
                    break;
                case 108:
                    j = 132;
                    break;
                case 109:
                    j = 185;
                    break;
                case 110:
                    j = 249;
                    break;
                case 111:
                    j = 13;
                    break;
                case 112:
                    j = 29;
                    break;
                case 113:
                    j = 193;
                    break;
                case 114:
                    j = 176;
                    break;
                case 115:
                    j = 46;
                    break;
                case 116:
                    j = 199;
                    break;
                case 117:
                    j = 187;
                    break;
                case 118:
                    j = 243;
                    break;
                case 119:
                    j = 110;
                    break;
                case 120:
                    j = 237;
                    break;
                case 121:
                    j = 137;
                    break;
                case 122:
                    j = 214;
                    break;
                case 123:
                    j = 172;
                    break;
                case 124:
                    j = 141;
                    break;
                case 125:
                    j = 10;
                    break;
                case 126:
                    j = 209;
                    break;
                case 127:
                    j = 3;
                    break;
                case 128:
                    j = 34;
                    break;
                case 129:
                    j = 6;
                    break;
                case 130:
                    j = 73;
                    break;
                case 131:
                    j = 28;
                    break;
                case 132:
                    j = 157;
                    break;
                case 133:
                    j = 71;
                    break;
                case 134:
                    j = 183;
                    break;
                case 135:
                    j = 251;
                    break;
                case 136:
                    j = 87;
                    break;
                case 137:
                    j = 32;
                    break;
                case 138:
                    j = 210;
                    break;
                case 139:
                    j = 58;
                    break;
                case 140:
                    j = 203;
                    break;
                case 141:
                    j = 68;
                    break;
                case 142:
                    j = 236;
                    break;
                case 143:
                    j = 194;
                    break;
                case 144:
                    j = 196;
                    break;
                case 145:
                    j = 135;
                    break;
                case 146:
                    j = 163;
                    break;
                case 147:
                    j = 221;
                    break;
                case 148:
                    j = 122;
                    break;
                case 149:
                    j = 175;
                    break;
                case 150:
                    j = 11;
                    break;
                case 151:
                    j = 131;
                    break;
                case 152:
                    j = 244;
                    break;
                case 153:
                    j = 165;
                    break;
                case 154:
                    j = 50;
                    break;
                case 155:
                    j = 42;
                    break;
                case 156:
                    j = 153;
                    break;
                case 157:
                    j = 145;
                    break;
                case 158:
                    j = 161;
                    break;
                case 159:
                    j = 139;
                    break;
                case 160:
                    j = 67;
                    break;
                case 161:
                    j = 9;
                    break;
                case 162:
                    j = 55;
                    break;
                case 163:
                    j = 98;
                    break;
                case 164:
                    j = 20;
                    break;
                case 165:
                    j = 211;
                    break;
                case 166:
                    j = 118;
                    break;
                case 167:
                    j = 133;
                    break;
                case 168:
                    j = 201;
                    break;
                case 169:
                    j = 103;
                    break;
                case 170:
                    j = 74;
                    break;
                case 171:
                    j = 177;
                    break;
                case 172:
                    j = 19;
                    break;
                case 173:
                    j = 197;
                    break;
                case 174:
                    j = 235;
                    break;
                case 175:
                    j = 76;
                    break;
                case 176:
                    j = 89;
                    break;
                case 177:
                    j = 86;
                    break;
                case 178:
                    j = 22;
                    break;
                case 179:
                    j = 154;
                    break;
                case 180:
                    j = 222;
                    break;
                case 181:
                    j = 213;
                    break;
                case 182:
                    j = 4;
                    break;
                case 183:
                    j = 84;
                    break;
                case 184:
                    j = 83;
                    break;
                case 185:
                    j = 35;
                    break;
                case 186:
                    j = 148;
                    break;
                case 187:
                    j = 155;
                    break;
                case 188:
                    j = 56;
                    break;
                case 189:
                    j = 16;
                    break;
                case 190:
                    j = 208;
                    break;
                case 191:
                    j = 108;
                    break;
                case 192:
                    j = 229;
                    break;
                case 193:
                    j = 81;
                    break;
                case 194:
                    j = 12;
                    break;
                case 195:
                    j = 169;
                    break;
                case 196:
                    j = 95;
                    break;
                case 197:
                    j = 114;
                    break;
                case 198:
                    j = 180;
                    break;
                case 199:
                    j = 156;
                    break;
                case 200:
                    j = 64;
                    break;
                case 201:
                    j = 120;
                    break;
                case 202:
                    j = 18;
                    break;
                case 203:
                    j = 186;
                    break;
                case 204:
                    j = 206;
                    break;
                case 205:
                    j = 130;
                    break;
                case 206:
                    j = 116;
                    break;
                case 207:
                    j = 245;
                    break;
                case 208:
                    j = 171;
                    break;
                case 209:
                    j = 8;
                    break;
                case 210:
                    j = 96;
                    break;
                case 211:
                    j = 149;
                    break;
                case 212:
                    j = 51;
                    break;
                case 213:
                    j = 102;
                    break;
                case 214:
                    j = 26;
                    break;
                case 215:
                    j = 225;
                    break;
                case 216:
                    j = 146;
                    break;
                case 217:
                    j = 79;
                    break;
                case 218:
                    j = 75;
                    break;
                case 219:
                    j = 77;
                    break;
                case 220:
                    j = 242;
                    break;
                case 221:
                    j = 45;
                    break;
                case 222:
                    j = 91;
                    break;
                case 223:
                    j = 234;
                    break;
                case 224:
                    j = 54;
                    break;
                case 225:
                    j = 188;
                    break;
                case 226:
                    j = 178;
                    break;
                case 227:
                    j = 36;
                    break;
                case 228:
                    j = 59;
                    break;
                case 229:
                    j = 190;
                    break;
                case 230:
                    j = 93;
                    break;
                case 231:
                    j = 17;
                    break;
                case 232:
                    j = 7;
                    break;
                case 233:
                    j = 212;
                    break;
                case 234:
                    j = 63;
                    break;
                case 235:
                    j = 61;
                    break;
                case 236:
                    j = 121;
                    break;
                case 237:
                    j = 218;
                    break;
                case 238:
                    j = 88;
                    break;
                case 239:
                    j = 126;
                    break;
                case 240:
                    j = 37;
                    break;
                case 241:
                    j = 0;
                    break;
                case 242:
                    j = 23;
                    break;
                case 243:
                    j = 123;
                    break;
                case 244:
                    j = 52;
                    break;
                case 245:
                    j = 104;
                    break;
                case 246:
                    j = 124;
                    break;
                case 247:
                    j = 57;
                    break;
                case 248:
                    j = 136;
                    break;
                case 249:
                    j = 192;
                    break;
                case 250:
                    j = 113;
                    break;
                case 251:
                    j = 232;
                    break;
                case 252:
                    j = 216;
                    break;
                case 253:
                    j = 166;
                    break;
                case 254:
                    j = 142;
                    break;
                default:
                    j = 247;
                    break;
            }
            // The second argument mixed with the third yields two seed bytes, each reduced by the
            // table offset modulo 256. For example, a low byte of 16 with offset 32 gives 16 - 32
            // = -16, corrected to 240.
            int i2 = paramInt2 ^ paramInt3;
            int i1 = (i2 & 0xFF) - j;
            if (i1 < 0) {
                i1 += 256;
            }
            // The second seed comes from bits 8 to 15.
            int k = ((i2 & 0xFFFF) >>> 8) - j;
            if (k < 0) {
                k += 256;
            }
            // Even positions use the first seed and odd positions the second, so the two sequences
            // run independently.
            for (int m = 0; m < arrayOfChar.length; m++) {
                if (m % 2 == 0) {
                    arrayOfChar[m] = (char) (arrayOfChar[m] ^ i1);
                    // After each character, the seed is rotated right by 3 within a byte and mixed
                    // with the decoded character, so each output depends on all earlier characters
                    // of the same parity. For seed 240 (11110000), the rotation gives 30
                    // (00011110) before the mix.
                    i1 = ((i1 >>> 3 | i1 << 5) ^ arrayOfChar[m]) & 0xFF;
                } else {
                    arrayOfChar[m] = (char) (arrayOfChar[m] ^ k);
                    k = ((k >>> 3 | k << 5) ^ arrayOfChar[m]) & 0xFF;
                }
            }
            // Interned and cached, so repeated lookups return one instance.
            decodedStrings[i] = (new String(arrayOfChar)).intern();
        }
        return decodedStrings[i];
    }

    // Rethrows any throwable without wrapping it.
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        // The cast to E is unchecked and erased, so the throwable leaves unchanged even when it is
        // checked. Callers write throw sneakyThrow(...) so the compiler treats the branch as
        // ending, although the method never returns.
        throw (E) thrown;
    }
}
