package com.a.a.a.i.cards;

import com.a.a.a.i.subscription.Event;
import com.a.a.a.i.subscription.EventType;
import com.a.a.a.i.subscription.AuthFlow;
import com.a.a.a.i.subscription.LoggedInStep;
import com.app.plugin.license.ui.FeedbackConfig;
import com.app.plugin.license.ui.ButtonType;
import com.app.plugin.license.ui.MessageResolver;
import com.a.a.a.jsonbind.AccountState;
import com.a.a.a.jsonbind.ReflectionHelper;
import com.license.client.core.Messages;
import com.vendor.plugin.core.Channel;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBEmptyBorder;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class LicensePanel extends BasePanel<LoggedInStep> {

    @NotNull
    private final MessageResolver config;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Encrypted string table; entries are decoded lazily by decodeString.
    static {
        String[] strings = new String[38];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char chunkLength = '\u0006';
        int position = -1;
        int key = 126;
        boolean lastSegment = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int i = 0;
            do {
                int salt;
                switch (i % 7) {
                    case 0:
                        salt = 111;
                        break;
                    case 1:
                        salt = 76;
                        break;
                    case 2:
                        salt = 94;
                        break;
                    case 3:
                        salt = 104;
                        break;
                    case 4:
                        salt = 30;
                        break;
                    case 5:
                        salt = 124;
                        break;
                    default:
                        salt = 112;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ salt));
                i++;
            } while (i < chars.length);
            strings[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastSegment) {
                break;
            }
            data = "";
            dataLength = data.length();
            chunkLength = '\n';
            position = -1;
            key = 26;
            lastSegment = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[38];
    }

    private static int gapSize() {
        return 8;
    }

    LicensePanel(
            @NotNull final ButtonType buttonType,
            @NotNull final LoggedInStep step,
            @NotNull final MessageResolver config,
            char keyHigh, int keyMiddle, char keyLow
    ) {
        super(step);
        long key = (((long) keyHigh << 48) | ((((long) keyMiddle << 32) >>> 16) | ((((long) keyLow << 48) >>> 48)))) ^
                0x69f1fe5241b4L;
        setLayout(new BorderLayout());
        this.config = config;
        setBorder(createPanelBorder());
        step.subscribe(key, LoggedInStep.LICENSE_STATE, EventType.CHANGED, (Consumer<Pair>) pair -> {
            long salt = 46636120287458L;
            long loadingKey = salt ^ 0x389d6007675L;
            long contentKey = salt ^ 0x52da146e15caL;
            long emptyKey = salt ^ 0x2f13faebc50cL;
            long singleKey = salt ^ 0x5ddfd4630f65L;
            long listKey = salt ^ 0x72c4e0b2f0a9L;
            setBorder(createPanelBorder());
            final Event event = (Event) pair.getFirst();
            final Channel license = (Channel) pair.getSecond();
            if (event == null || event.isLoading()) {
                showContent(buildLicensePanel(event, loadingKey), contentKey);
                return;
            }
            List<AccountState> states = (List<AccountState>) event.getValue();
            if (states == null) return;

            boolean needBuy = (Boolean) invoke(
                    ReflectionHelper.findMethod(2928461672970242992L, salt),
                    states,
                    ReflectionHelper.noArgs()
            );

            if (needBuy) {
                showContent(createButtonRow(emptyKey), contentKey);
                return;
            }

            int size = (Integer) invoke(
                    ReflectionHelper.findMethod(2935125497261451082L, salt),
                    states,
                    ReflectionHelper.noArgs()
            );

            if (size == 1) {
                showContent(
                        createItemRow(singleKey,
                                (AccountState) invoke(
                                        ReflectionHelper.findMethod(2935183612718025234L, salt),
                                        states,
                                        ReflectionHelper.args(0)
                                ),
                                license
                        ),
                        contentKey
                );
                return;
            }

            showContent(createRadioGroup(listKey, states, license), contentKey);
        });
    }

    @NotNull
    final Border createPanelBorder() { return JBUI.Borders.empty(createInsets()); }

    @NotNull
    private JBInsets createInsets() {
        return new JBInsets(
                JBUI.scale(CardMetrics.topInset()),
                horizontalMargin(),
                0,
                horizontalMargin()
        );
    }

    @NotNull
    final Border createContentBorder() {
        int margin = horizontalMargin() - sideMargin();
        return JBUI.Borders.empty(4, margin, 8, margin);
    }

    static int sideMargin() {
        return 16;
    }

    @Override
    void initComponents(long key) { }

    private void showContent(@NotNull JComponent content, long key) {
        removeAll();
        add(content, decodeString(1158396660 + 28112, -1158396660 - 27704, (int) key));
        revalidate();
        repaint();
    }

    @NotNull
    private static JComponent buildLicensePanel(Event event, long key) {
        final JBPanel panel = ComponentFactory.createFlowPanel();
        panel.setBorder(createLicenseBorder());

        final GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        final GroupLayout.SequentialGroup xAxis = layout.createSequentialGroup();
        final GroupLayout.SequentialGroup yAxis = layout.createSequentialGroup();
        layout.setHorizontalGroup(xAxis);
        layout.setVerticalGroup(yAxis);

        final JLabel label = new JLabel(
                Messages.message(decodeString(-2023589730 - 11556, -2023589730 - 10968, (int) key))
        );
        label.setIcon(AnimatedIcon.Default.INSTANCE);

        final ActionLink checkLicense = ComponentFactory.createActionLink(
                Messages.message(decodeString(-2023589730 - 11557, -2023589730 - 19519, (int) key)),
                e -> event.cancel()
        );

        xAxis
                .addComponent(label)
                .addGap(JBUI.scale(16))
                .addComponent(checkLicense)
                .addGap(0, 0, Short.MAX_VALUE);

        yAxis
                .addGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(label)
                                .addComponent(checkLicense)
                )
                .addGap(0, 0, Short.MAX_VALUE);

        return panel;
    }

    @NotNull
    private static JBEmptyBorder createLicenseBorder() {
        return JBUI.Borders.empty(15, 0, 18, 0);
    }

    @NotNull
    private JComponent createButtonRow(long key) {
        long lookupKey = key ^ 0xb3cd2b4efeaL;
        long contentKey = key ^ 0x6c2a2c4a4860L;
        long secondaryKey = key ^ 0x2918715ea0baL;
        long linkKey = key ^ 0x61744f2d1eL;
        long rowKey = key ^ 0x685369eae73eL;
        Event event = (Event) ActionTarget.resolve(AuthFlow.refreshChannel, lookupKey);
        FeedbackConfig feedback = event == null ? null : (FeedbackConfig) event.getValue();
        final String contactInfo = feedback == null ? null : feedback.getContactInfo();

        final JLabel label = new JLabel(
                Messages.message(
                        decodeString(-1416997770 - 23669, -1416997770 - 28458, (int) key),
                        StringUtil.notNullize(contactInfo)
                )
        );

        final JButton buy = ComponentFactory.createLinkButton(
                Messages.message(decodeString(-1416997770 - 23664, 1416997770 + (char) -12463, (int) key)),
                buttonStyle
        );
        buy.addActionListener(e -> {
            long packed = 0x6f2d6a359f7dL ^ 0x72236e20233eL;
            session.performPrimaryAction((char) (packed >>> 48), (int) ((packed << 16) >>> 32), (char) ((packed << 48) >>> 48));
        });

        showContent(buy, contentKey);
        applyButtonStyle(buy);

        return createStackedPanel(
                label,
                ComponentFactory.createRow(
                        rowKey,
                        buy,
                        createSecondaryAction(secondaryKey),
                        createLink(linkKey)
                )
        );
    }

    @NotNull
    private JComponent createItemRow(@NotNull long key, @NotNull @Nullable AccountState account, @Nullable Channel license) {
        long itemKey = key ^ 0x511e2aef0efcL;
        long buttonKey = key ^ 0x5df87b9fbb25L;
        long secondaryKey = key ^ 0x5bd45fd66ad3L;
        long linkKey = key ^ 0x72ad5ac7e777L;
        long rowKey = key ^ 0x1a9f47622d57L;

        RowBuilder enter = createRowBuilder(license);

        final JBBox item = JBBox.createHorizontalBox();
        item.add(
                enter.build(account, itemKey, false)
        );
        item.add(Box.createHorizontalGlue());

        return createStackedPanel(
                item,
                ComponentFactory.createRow(
                        rowKey,
                        createActionButton(buttonKey, () -> account),
                        createSecondaryAction(secondaryKey),
                        createLink(linkKey)
                )
        );
    }

    private RowBuilder createRowBuilder(@Nullable Channel license) {
        return new RowBuilder(config)
                .withChannel(license)
                .enableHeader()
                .enableDetails();
    }

    @NotNull
    private JComponent createRadioGroup(@NotNull long key, @NotNull @Nullable List<AccountState> list, @Nullable Channel license) {
        long itemKey = key ^ 0x553586a4154L;
        long buttonKey = key ^ 0x72e34f4e44e9L;
        long secondaryKey = key ^ 0x74cf6b07951fL;
        long linkKey = key ^ 0x5db66e1618bbL;
        long rowKey = key ^ 0x358473b3d29bL;

        final RowBuilder enter = createRowBuilder(license).enableSelection();
        final JBPanel listPanel = ComponentFactory.createFlowPanel();
        final GroupLayout layout = new GroupLayout(listPanel);
        listPanel.setLayout(layout);
        final GroupLayout.ParallelGroup xAxis = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        final GroupLayout.SequentialGroup yAxis = layout.createSequentialGroup();
        layout.setHorizontalGroup(xAxis);
        layout.setVerticalGroup(yAxis);

        ButtonGroup group = new ButtonGroup();
        AtomicReference<AccountState> selected = new AtomicReference<>();
        for (int i = 0; i < (Integer) invoke(ReflectionHelper.findMethod(-2876995515406936093L, key),
                list, ReflectionHelper.noArgs()); i++) {
            AccountState account = (AccountState) invoke(
                    ReflectionHelper.findMethod(-2877044569060803909L, key),
                    list,
                    ReflectionHelper.args(i)
            );

            yAxis.addGap(JBUI.scale(gapSize()));
            JRadioButton button = (JRadioButton) invoke(
                    ReflectionHelper.findMethod(-2869934205760885461L, key),
                    null,
                    ReflectionHelper.args(enter.buildRadio(account, layout, xAxis, yAxis, itemKey, false))
            );
            group.add(button);
            if (i == 0) {
                button.setSelected(true);
                invoke(
                        ReflectionHelper.findMethod(-2880873019930225229L, key),
                        selected,
                        ReflectionHelper.args(account)
                );
            }
            button.addActionListener(e -> {
                long salt = 63873016918107L;
                invoke(
                        ReflectionHelper.findMethod(-1146878617328386653L, salt),
                        selected,
                        ReflectionHelper.args(account)
                );
            });
            yAxis.addGap(JBUI.scale(gapSize()));
        }

        invoke(
                ReflectionHelper.findMethod(-2869934205760885461L, key),
                null,
                ReflectionHelper.args(selected)
        );

        JComponent buttonRow = ComponentFactory.createRow(
                rowKey,
                createActionButton(buttonKey, selected::get),
                createSecondaryAction(secondaryKey),
                createLink(linkKey)
        );

        return createStackedPanel(
                wrapScrollPane(ComponentFactory.createScrollPane(listPanel), buttonRow),
                buttonRow
        );
    }

    @NotNull
    private JComponent wrapScrollPane(@NotNull JScrollPane scrollPane, @NotNull JComponent panel) {
        final JBPanel parentPanel = ComponentFactory.createFlowPanel();
        final GroupLayout layout = new GroupLayout(parentPanel);
        parentPanel.setLayout(layout);
        final GroupLayout.ParallelGroup xAxis = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
        final GroupLayout.SequentialGroup yAxis = layout.createSequentialGroup();
        layout.setHorizontalGroup(xAxis);
        layout.setVerticalGroup(yAxis);

        final JScrollBar scrollBar = scrollPane.getVerticalScrollBar();
        final JSeparator topSeparator = createSeparator(scrollBar.isVisible());
        final JSeparator bottomSeparator = createSeparator(scrollBar.isVisible());

        int separatorHeight = JBUI.scale(1);
        final JBEmptyBorder separatorBorder = JBUI.Borders.emptyTop(CardMetrics.topInset() - gapSize());

        setBorder(scrollBar.isVisible() ? createContentBorder() : createPanelBorder());
        applyScrollBorder(scrollPane, scrollBar.isVisible() ? separatorBorder : null);

        scrollPane.setBorder(scrollBar.isVisible() ? JBUI.Borders.empty(0, sideMargin()) : null);
        panel.setBorder(scrollBar.isVisible() ? JBUI.Borders.empty(0, sideMargin()) : null);

        scrollBar.addComponentListener(
                new ResizeListener(this, topSeparator, bottomSeparator, scrollPane, separatorBorder, panel)
        );

        xAxis
                .addComponent(topSeparator)
                .addComponent(scrollPane, -1, -1, Short.MAX_VALUE)
                .addComponent(bottomSeparator);

        yAxis
                .addComponent(topSeparator, separatorHeight, separatorHeight, separatorHeight)
                .addComponent(scrollPane)
                .addComponent(bottomSeparator, separatorHeight, separatorHeight, separatorHeight);

        return parentPanel;
    }

    private static void applyScrollBorder(@NotNull JScrollPane scrollPane, @Nullable Border separatorBorder) {
        Component view = scrollPane.getViewport().getView();
        if (view instanceof JComponent) {
            ((JComponent) view).setBorder(separatorBorder);
        }
    }

    @NotNull
    static JSeparator createSeparator(boolean visible) {
        final JSeparator separator = new JSeparator(SwingConstants.HORIZONTAL);
        separator.setBackground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getSeparatorColor());
        separator.setVisible(visible);
        separator.setOpaque(true);
        return separator;
    }

    @NotNull
    private static JComponent createStackedPanel(@NotNull JComponent list, @NotNull JComponent buttonRow) {
        final JBPanel panel = ComponentFactory.createFlowPanel();
        final GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        final GroupLayout.ParallelGroup xAxis = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        final GroupLayout.SequentialGroup yAxis = layout.createSequentialGroup();
        layout.setHorizontalGroup(xAxis);
        layout.setVerticalGroup(yAxis);
        xAxis
                .addComponent(list)
                .addComponent(buttonRow);
        yAxis
                .addComponent(list, -1, -1, -2)
                .addGap(JBUI.scale(16))
                .addComponent(buttonRow, -1, -1, -2);
        if (!(list instanceof JScrollPane)) {
            yAxis.addGap(0, 0, Short.MAX_VALUE);
        }
        return panel;
    }

    @NotNull
    private JButton createActionButton(@NotNull long key, @NotNull Supplier<AccountState> supplier) {
        long buttonKey = key ^ 0x603244dbd5dbL;
        JButton button = createButton(
                buttonKey,
                Messages.message(decodeString(-23199390 - (-((char) -30743)), -23199390 - (-((char) -21883)), (int) key)),
                () -> {
                    long salt = 78579188718250L;
                    long packed = salt ^ 0x6e73685c4d5aL;
                    session.activate(
                            (char) (packed >>> 48),
                            (AccountState) invoke(
                                    ReflectionHelper.findMethod(6527706280160983208L, salt),
                                    supplier,
                                    ReflectionHelper.noArgs()
                            ),
                            (int) ((packed << 16) >>> 32),
                            (char) ((packed << 48) >>> 48)
                    );
                }
        );
        applyButtonStyle(button);
        return button;
    }

    @NotNull
    private JComponent createLink(long key) {
        ActionLink link = ComponentFactory.createActionLink(
                Messages.message(decodeString(-540663750 - (-(char) -19232), -540663750 - (-32017), (int) key)),
                e -> session.logOut(0x4b568b3c3bc5L ^ 0x2827638642cbL)
        );
        return link;
    }

    // Calls a reflectively resolved method, rethrowing the target's exception unchanged.
    private static Object invoke(Method method, Object target, Object[] args) {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw sneakyThrow(e.getTargetException());
        } catch (IllegalAccessException e) {
            throw sneakyThrow(e);
        }
    }

    private static String decodeString(int id, int seed, int key) {
        int index = (id ^ key ^ 0x15ec) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int mask;
            switch (chars[0] & 0xff) {
                case 0: mask = 194; break;
                case 1: mask = 219; break;
                case 2: mask = 174; break;
                case 3: mask = 5; break;
                case 4: mask = 183; break;
                case 5: mask = 133; break;
                case 6: mask = 220; break;
                case 7: mask = 184; break;
                case 8: mask = 64; break;
                case 9: mask = 201; break;
                case 10: mask = 11; break;
                case 11: mask = 78; break;
                case 12: mask = 242; break;
                case 13: mask = 66; break;
                case 14: mask = 15; break;
                case 15: mask = 129; break;
                case 16: mask = 165; break;
                case 17: mask = 162; break;
                case 18: mask = 155; break;
                case 19: mask = 38; break;
                case 20: mask = 112; break;
                case 21: mask = 236; break;
                case 22: mask = 113; break;
                case 23: mask = 172; break;
                case 24: mask = 42; break;
                case 25: mask = 247; break;
                case 26: mask = 153; break;
                case 27: mask = 211; break;
                case 28: mask = 227; break;
                case 29: mask = 144; break;
                case 30: mask = 37; break;
                case 31: mask = 120; break;
                case 32: mask = 209; break;
                case 33: mask = 116; break;
                case 34: mask = 24; break;
                case 35: mask = 214; break;
                case 36: mask = 76; break;
                case 37: mask = 200; break;
                case 38: mask = 232; break;
                case 39: mask = 47; break;
                case 40: mask = 97; break;
                case 41: mask = 54; break;
                case 42: mask = 152; break;
                case 43: mask = 173; break;
                case 44: mask = 255; break;
                case 45: mask = 77; break;
                case 46: mask = 43; break;
                case 47: mask = 45; break;
                case 48: mask = 245; break;
                case 49: mask = 253; break;
                case 50: mask = 150; break;
                case 51: mask = 65; break;
                case 52: mask = 231; break;
                case 53: mask = 4; break;
                case 54: mask = 178; break;
                case 55: mask = 21; break;
                case 56: mask = 135; break;
                case 57: mask = 44; break;
                case 58: mask = 239; break;
                case 59: mask = 158; break;
                case 60: mask = 166; break;
                case 61: mask = 187; break;
                case 62: mask = 107; break;
                case 63: mask = 6; break;
                case 64: mask = 39; break;
                case 65: mask = 35; break;
                case 66: mask = 33; break;
                case 67: mask = 154; break;
                case 68: mask = 93; break;
                case 69: mask = 128; break;
                case 70: mask = 53; break;
                case 71: mask = 89; break;
                case 72: mask = 238; break;
                case 73: mask = 199; break;
                case 74: mask = 251; break;
                case 75: mask = 36; break;
                case 76: mask = 82; break;
                case 77: mask = 226; break;
                case 78: mask = 198; break;
                case 79: mask = 137; break;
                case 80: mask = 224; break;
                case 81: mask = 136; break;
                case 82: mask = 171; break;
                case 83: mask = 49; break;
                case 84: mask = 131; break;
                case 85: mask = 99; break;
                case 86: mask = 17; break;
                case 87: mask = 193; break;
                case 88: mask = 10; break;
                case 89: mask = 237; break;
                case 90: mask = 254; break;
                case 91: mask = 192; break;
                case 92: mask = 91; break;
                case 93: mask = 163; break;
                case 94: mask = 60; break;
                case 95: mask = 9; break;
                case 96: mask = 246; break;
                case 97: mask = 12; break;
                case 98: mask = 114; break;
                case 99: mask = 182; break;
                case 100: mask = 197; break;
                case 101: mask = 26; break;
                case 102: mask = 215; break;
                case 103: mask = 140; break;
                case 104: mask = 0; break;
                case 105: mask = 30; break;
                case 106: mask = 138; break;
                case 107: mask = 244; break;
                case 108: mask = 95; break;
                case 109: mask = 7; break;
                case 110: mask = 27; break;
                case 111: mask = 145; break;
                case 112: mask = 159; break;
                case 113: mask = 74; break;
                case 114: mask = 22; break;
                case 115: mask = 92; break;
                case 116: mask = 125; break;
                case 117: mask = 233; break;
                case 118: mask = 180; break;
                case 119: mask = 188; break;
                case 120: mask = 96; break;
                case 121: mask = 1; break;
                case 122: mask = 67; break;
                case 123: mask = 139; break;
                case 124: mask = 126; break;
                case 125: mask = 164; break;
                case 126: mask = 79; break;
                case 127: mask = 225; break;
                case 128: mask = 156; break;
                case 129: mask = 86; break;
                case 130: mask = 104; break;
                case 131: mask = 100; break;
                case 132: mask = 23; break;
                case 133: mask = 115; break;
                case 134: mask = 84; break;
                case 135: mask = 57; break;
                case 136: mask = 51; break;
                case 137: mask = 177; break;
                case 138: mask = 123; break;
                case 139: mask = 121; break;
                case 140: mask = 168; break;
                case 141: mask = 14; break;
                case 142: mask = 16; break;
                case 143: mask = 101; break;
                case 144: mask = 52; break;
                case 145: mask = 179; break;
                case 146: mask = 141; break;
                case 147: mask = 134; break;
                case 148: mask = 25; break;
                case 149: mask = 240; break;
                case 150: mask = 202; break;
                case 151: mask = 229; break;
                case 152: mask = 117; break;
                case 153: mask = 122; break;
                case 154: mask = 160; break;
                case 155: mask = 20; break;
                case 156: mask = 142; break;
                case 157: mask = 222; break;
                case 158: mask = 61; break;
                case 159: mask = 206; break;
                case 160: mask = 103; break;
                case 161: mask = 191; break;
                case 162: mask = 102; break;
                case 163: mask = 19; break;
                case 164: mask = 221; break;
                case 165: mask = 243; break;
                case 166: mask = 210; break;
                case 167: mask = 208; break;
                case 168: mask = 203; break;
                case 169: mask = 161; break;
                case 170: mask = 148; break;
                case 171: mask = 8; break;
                case 172: mask = 72; break;
                case 173: mask = 228; break;
                case 174: mask = 176; break;
                case 175: mask = 88; break;
                case 176: mask = 80; break;
                case 177: mask = 81; break;
                case 178: mask = 68; break;
                case 179: mask = 169; break;
                case 180: mask = 13; break;
                case 181: mask = 90; break;
                case 182: mask = 85; break;
                case 183: mask = 62; break;
                case 184: mask = 186; break;
                case 185: mask = 196; break;
                case 186: mask = 110; break;
                case 187: mask = 69; break;
                case 188: mask = 230; break;
                case 189: mask = 50; break;
                case 190: mask = 58; break;
                case 191: mask = 98; break;
                case 192: mask = 205; break;
                case 193: mask = 46; break;
                case 194: mask = 56; break;
                case 195: mask = 185; break;
                case 196: mask = 241; break;
                case 197: mask = 175; break;
                case 198: mask = 119; break;
                case 199: mask = 2; break;
                case 200: mask = 218; break;
                case 201: mask = 32; break;
                case 202: mask = 132; break;
                case 203: mask = 189; break;
                case 204: mask = 143; break;
                case 205: mask = 146; break;
                case 206: mask = 34; break;
                case 207: mask = 212; break;
                case 208: mask = 109; break;
                case 209: mask = 127; break;
                case 210: mask = 217; break;
                case 211: mask = 149; break;
                case 212: mask = 248; break;
                case 213: mask = 71; break;
                case 214: mask = 195; break;
                case 215: mask = 28; break;
                case 216: mask = 130; break;
                case 217: mask = 48; break;
                case 218: mask = 213; break;
                case 219: mask = 106; break;
                case 220: mask = 207; break;
                case 221: mask = 170; break;
                case 222: mask = 216; break;
                case 223: mask = 147; break;
                case 224: mask = 157; break;
                case 225: mask = 234; break;
                case 226: mask = 75; break;
                case 227: mask = 151; break;
                case 228: mask = 73; break;
                case 229: mask = 111; break;
                case 230: mask = 83; break;
                case 231: mask = 235; break;
                case 232: mask = 18; break;
                case 233: mask = 252; break;
                case 234: mask = 3; break;
                case 235: mask = 108; break;
                case 236: mask = 249; break;
                case 237: mask = 29; break;
                case 238: mask = 94; break;
                case 239: mask = 63; break;
                case 240: mask = 204; break;
                case 241: mask = 87; break;
                case 242: mask = 41; break;
                case 243: mask = 59; break;
                case 244: mask = 105; break;
                case 245: mask = 124; break;
                case 246: mask = 250; break;
                case 247: mask = 181; break;
                case 248: mask = 55; break;
                case 249: mask = 70; break;
                case 250: mask = 167; break;
                case 251: mask = 223; break;
                case 252: mask = 190; break;
                case 253: mask = 40; break;
                case 254: mask = 118; break;
                default: mask = 31; break;
            }
            int mixed = seed ^ key;
            int low = (mixed & 0xff) - mask;
            if (low < 0) {
                low += 256;
            }
            int high = ((mixed & 0xffff) >>> 8) - mask;
            if (high < 0) {
                high += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ low);
                    low = ((low >>> 3 | low << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ high);
                    high = ((high >>> 3 | high << 5) ^ chars[i]) & 0xff;
                }
            }
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
