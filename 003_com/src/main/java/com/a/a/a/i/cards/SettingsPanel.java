/*
 * Builds a settings card for a session flow. The card holds a localized HTML description, an
 * option panel with check boxes bound both ways to the flow's flags, and an action section. In
 * that section a button flushes the flow and a progress label follows state-change events. Every
 * localized text is looked up through Messages under a key produced by decodeString, which decodes
 * entries of a static table on first use and caches them. Each helper receives a long key that its
 * caller derives from its own key by XOR with a constant; some keys are split into high, middle
 * and low pieces and rebuilt further down.
 */
package com.a.a.a.i.cards;

import com.a.a.a.Messages;
import com.app.plugin.license.ui.CheckBoxLabel;
import com.a.a.a.i.subscription.Event;
import com.a.a.a.i.subscription.EventType;
import com.a.a.a.i.model.Flow;
import com.a.a.a.i.subscription.OptionValue;
import com.a.a.a.i.subscription.SessionFlow;
import com.a.a.a.jsonbind.ReflectionHelper;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;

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

/**
 * The concrete card: its title is fixed in the constructor and its body comes from
 * createContentPanel; each shown text is looked up through decodeString with a seed taken from the
 * long key passed in.
 */
class SettingsPanel extends NotificationBannerPanel<SessionFlow>
{

    // -------------------------------------------------------------------------------------------
    // CONSTRUCTOR
    // -------------------------------------------------------------------------------------------

    SettingsPanel(@NotNull SessionFlow flow, long key)
    {
        // The title is a localized message whose key is decoded with the low 32 bits of the key
        // argument as seed; the empty argument array means the message takes no placeholders.
        super(flow
            , Messages.get(decodeString(528474240 - (char) -17518, -528474240 - -(char) -30871, (int) key), new Object[0]
        ));
    }

    /**
     * Builds the card body in a fixed order: the reflective call first, then the button,
     * description, empty row and progress label, then the progress observer, and finally the four
     * grid rows.
     */
    @Override
    @NotNull
    JPanel createContentPanel(long key)
    {
        // Each sub-key is the incoming key XORed with its own constant, so each helper and
        // observer gets a distinct value derived from the one key; changing a constant changes
        // what the receiving call sees.
        long buttonKey = 0x5efd691face9L ^ key, listenerKey = 0x58ac1ab08949L ^ key;
        long trailingKey = 0x38e3098da8c4L ^ key, rowKey = 0x79a81139ef40L ^ key;
        long checkBoxKey = 0x5007ebb1aff0L ^ key, optionKey = 0x35756d5ae825L ^ key;
        long sectionKey = 0xdabec216492L ^ key;
        // Splits sectionKey into 16, 32 and 16 bit pieces for createActionSection. For sectionKey
        // 0x0001000000020003 this gives high 0x0001, middle 0x00000002 and low 0x0003; the shifts
        // clear the bits above and below each piece, and middle drops the top 16 bits before the
        // unsigned shift right.
        int sectionHigh = (int) (sectionKey >>> 48);
        int sectionMiddle = (int) (sectionKey << 16 >>> 32);
        int sectionLow = (int) (sectionKey << 48 >>> 48);

        // Grid-bag container for the four rows; the defaults fill both directions, anchor at the
        // top left and give each cell full horizontal weight, so rows stretch to the panel width.
        JBPanel panel = ComponentFactory.createPanel(new GridBagLayout());

        GridBag bag = new GridBag()
            .setDefaultFill(GridBag.BOTH)
            .setDefaultAnchor(GridBag.NORTHWEST)
            .setDefaultWeightX(1.0);

        // Button caption, decoded and localized before the button is created.
        String buttonText = Messages.get(decodeString(749065050 - 32207, -749065050 - -(char) -29371, (int) key), new Object[0]);

        // Local copy of the flow reference, so the button lambda keeps the instance seen when the
        // panel was built.
        SessionFlow currentFlow = flow;

        // Turns the flow into an argument array and looks up a method by a constant id and the
        // key; the call happens before any component exists, so if it throws, no panel is built at
        // all.
        Object[] arguments = ReflectionHelper.toArguments(currentFlow);
        Method method = ReflectionHelper.findMethod(-1877791966638698256L, key);

        try
        {
            // Null receiver, so the looked-up method is invoked as a static method.
            method.invoke(null, arguments);
        }

        catch (InvocationTargetException e)
        {
            // Rethrows the exception raised inside the invoked method rather than the reflection
            // wrapper, so callers see its original type; the throw in front of sneakyThrow only
            // tells the compiler this path ends.
            throw sneakyThrow(e.getTargetException());
        }

        catch (IllegalAccessException e)
        {
            // Access failures propagate unchanged, also without being declared.
            throw sneakyThrow(e);
        }

        // Clicking calls flush on the captured flow; the button's enabled state is driven later by
        // the enabled-flag observer in createCheckBoxPanel.
        JButton button = createButton(buttonKey
            , buttonText
            , () -> currentFlow.flush()
        );

        // Read-only HTML viewer for the description text.
        JEditorPane description =
            new SwingHelper.HtmlViewerBuilder().create();

        // Two loaded sheets are layered on the default one; in Swing a sheet added later overrides
        // rules of sheets added before it, so the order of the two loads matters.
        StyleSheet styleSheet = StyleSheetUtil.getDefaultStyleSheet();

        styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decodeString(749065050 - 32210, 749065050 - (char) -21854, (int) key)));
        styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decodeString(749065050 - 32209, 749065050 - 24358, (int) key)));
        // The kit is set before setText so the text is parsed with these styles.
        description.setEditorKit(new HTMLEditorKitBuilder()
            .withStyleSheet(styleSheet)
            .build());
        // Description text; links in it open in the browser through the listener added next.
        description.setText(Messages.get(decodeString(749065050 - 32204, -749065050 - -(char) -19221, (int) key), new Object[0]));
        description.addHyperlinkListener(new BrowserHyperlinkListener());

        // Row with no components, placed between the description and the option panel.
        JPanel emptyPanel = createEmptyPanel();

        // Label with the default animated spinner and its text on the leading side; hidden until a
        // stateChanged event reports work in progress.
        JLabel progressLabel = new JLabel(Messages.get(decodeString(749065050 - 32203, -749065050 - -(char) -26291, (int) key), new Object[0]), AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
        // 14 scaled units of space above the label separate it from the button row when it becomes
        // visible.
        progressLabel.setBorder(JBUI.Borders.emptyTop(14));
        progressLabel.setVisible(false);

        // Each stateChanged event shows the label while the event reports progress and hides it
        // otherwise; listenerKey identifies this observer to the flow.
        flow.observe(listenerKey, EventType.stateChanged, (Consumer<Event>) event ->
        {
            String[] stateKeys = AbstractStatePanel.stateKeys();
            // a missing event counts as "not in progress"
            progressLabel.setVisible(event != null && event.isInProgress());
        });

        // Button row with the trailing component, stacked above the progress label so the label
        // appears under the button when shown.
        JPanel section = stackComponents(ComponentFactory.createRow(rowKey, new JComponent[]{button, createTrailingComponent(trailingKey)}), progressLabel);

        // Option panel holding the check-box rows; the button is passed down so the enabled-flag
        // observer can toggle it.
        CardViewPanel optionPanel = ComponentFactory.createOptionPanel(this.owner, optionKey, flow, new JBPanel(), createCheckBoxPanel(flow, button, checkBoxKey), null, null, false);

        // Rows are added top to bottom: description, empty row, options, action section; each
        // nextLine starts a new grid row before the add.
        bag.nextLine();
        panel.add(description, bag.next().coverLine());
        bag.nextLine();
        panel.add(emptyPanel, bag.next().coverLine());
        bag.nextLine();
        // Without coverLine the option panel takes one cell at the row start instead of the whole
        // line.
        panel.add(optionPanel, bag.next());
        bag.nextLine();
        // The action section gets the button stack, two localized texts and the three pieces of
        // sectionKey as char, int and char. Its top inset of 16 and vertical weight 1.0 give it
        // all leftover height, so the rows above keep their preferred size.
        panel.add(createActionSection((Flow) flow
            , section
            , (char) sectionHigh
            , Messages.get(decodeString(749065050 - 32206, -749065050 - -(char) -19827, (int) key), new Object[0])
            , true
            , sectionMiddle
            , Messages.get(decodeString(749065050 - 32205, -749065050 - -25889, (int) key), new Object[0])
            , (char) sectionLow
            , true
            , null
            , false
            ), bag.next().coverLine().insetTop(16).weighty(1.0));

        return panel;
    }

    /**
     * Builds a flow panel whose group layout has an empty horizontal sequence and an empty
     * baseline-aligned vertical group, so the panel holds no components.
     */
    private @NotNull JPanel createEmptyPanel()
    {
        JBPanel panel = ComponentFactory.createFlowPanel();
        GroupLayout layout = new GroupLayout(panel);
        GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
        GroupLayout.ParallelGroup vertical = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);

        layout.setHorizontalGroup(horizontal);
        layout.setVerticalGroup(vertical);
        panel.setLayout(layout);

        return panel;
    }

    /**
     * Stacks two components in one left-aligned column, top above bottom.
     */
    private static @NotNull JPanel stackComponents(@NotNull JComponent top, @NotNull JComponent bottom)
    {
        JBPanel panel = ComponentFactory.createFlowPanel();
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);

        GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();

        layout.setHorizontalGroup(horizontal);
        layout.setVerticalGroup(vertical);

        horizontal.addComponent(top).addComponent(bottom);
        // The trailing gap may grow from 0 up to Short.MAX_VALUE, so any extra height goes below
        // the bottom component and both stay pinned to the top.
        vertical.addComponent(top).addComponent(bottom).addGap(0, 0, Short.MAX_VALUE);

        return panel;
    }

    // -------------------------------------------------------------------------------------------
    // CHECK-BOXES PANEL
    // -------------------------------------------------------------------------------------------

    private @NotNull JComponent createCheckBoxPanel
    (
        @NotNull SessionFlow flow
        , @NotNull JButton button

        , long key
    )

    {
        // Sub-keys for the enabled-flag observer, the first row, the linked-option lookup and the
        // linked row; rowKey is split the same way as sectionKey and rebuilt inside
        // addCheckBoxRow.
        long enabledKey = 0x8abf10126b9L ^ key, rowKey = 0x6fcaef733ed9L ^ key;

        int rowHigh = (int) (rowKey >>> 48);
        int rowMiddle = (int) (rowKey << 16 >>> 32);
        int rowLow = (int) (rowKey << 48 >>> 48);
        long optionKey = 0x4ac041d64864L ^ key, linkedRowKey = 0x3a7900175721L ^ key;

        // Single-column group layout: each row enters the parallel horizontal group as a
        // sequential pair and the vertical sequence as a baseline pair, so rows stack in call
        // order.
        JBPanel panel = ComponentFactory.createFlowPanel();
        GroupLayout layout = new GroupLayout(panel);
        GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);

        GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();

        layout.setHorizontalGroup(horizontal);
        layout.setVerticalGroup(vertical);
        panel.setLayout(layout);

        // Keeps the action button enabled exactly while the enabled flag is true, so toggling the
        // first check box also enables or disables the button.
        flow.observe(enabledKey, SessionFlow.enabledFlag, (Consumer<Boolean>) enabled ->
        {
            button.setEnabled(enabled);
        });

        // The first row is always added; the three pieces of rowKey are passed interleaved with
        // the other arguments, in the order addCheckBoxRow declares.
        addCheckBoxRow((char) rowHigh, flow, layout, rowMiddle, horizontal, vertical, (char) rowLow);
        // The linked row appears only when the flow holds a linked option; when the lookup gives
        // null, the panel has just the first row.
        OptionValue linkedOption = (OptionValue) flow.get(SessionFlow.linkedOption, optionKey);

        if (linkedOption != null)
        {
            addLinkedCheckBoxRow(flow, layout, linkedRowKey, horizontal, vertical, linkedOption);
        }

        return panel;
    }

    /**
     * Adds a check box bound both ways to the enabled flag, followed by a label for the flow's
     * primary option.
     */
    private void addCheckBoxRow
    (
        @NotNull char high
        , @NotNull SessionFlow flow
        , @NotNull GroupLayout layout
        , @NotNull int middle

        , @NotNull GroupLayout.ParallelGroup horizontal
        , @NotNull GroupLayout.SequentialGroup vertical

        , char low
    )
    {
        // Rebuilds the 64-bit key from its pieces: high goes to bits 48 to 63, middle moves to
        // bits 16 to 47 by a left shift of 32 and an unsigned right shift of 16, and low is masked
        // to bits 0 to 15. With 0x0001, 0x00000002 and 0x0003 the result is 0x0001000000020003,
        // the value the caller split.
        long key = (long) high << 48 | (long) middle << 32 >>> 16 | (long) low << 48 >>> 48;
        long bindKey = 0x67611e721860L ^ key;
        long optionKey = 0x250aaea576bdL ^ key;
        long labelKey = 0x5c521a3af5beL ^ key;

        // The trailing space pads the check-box text away from the label placed right after it.
        JCheckBox checkBox = ComponentFactory.createCheckBox
        (
            Messages.get(decodeString(677894040 - 4845, -677894040 - -17010, (int) key)
            , new Object[0])
                 + " "
        );

        // Flag to box: each change of the enabled flag updates the selection; setSelected fires no
        // action event, so this does not loop back into the listener below.
        flow.observe(bindKey, SessionFlow.enabledFlag, (Consumer<Boolean>) selected ->
        {
            checkBox.setSelected(selected);
        });

        checkBox.addActionListener(event ->
        {
            // Box to flag: a user click writes the new state back. The key here is the XOR of two
            // constants, so it is the same on every call and does not depend on the row key.
            flow.set(SessionFlow.enabledFlag, 0x72df4f91bc38L ^ 0x495fc32a551cL, Boolean.valueOf(checkBox.isSelected()));
        });

        initSpeedSearch(checkBox);

        // The label is built from the flow's primary option, fetched with optionKey; the cast
        // expects the stored value to be an OptionValue.
        CheckBoxLabel label = new CheckBoxLabel(labelKey, (OptionValue) flow.get(SessionFlow.primaryOption, optionKey));
        horizontal.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(label));

        // 14 scaled units separate this row from whatever is above it in the vertical sequence.
        vertical.addGap(JBUI.scale(14));
        vertical.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox).addComponent(label));
    }

    /**
     * Same two-way binding as addCheckBoxRow, but on the ready flag and labelled with the option
     * the caller already fetched; the key arrives whole rather than in pieces.
     */
    private static void addLinkedCheckBoxRow
    (
        @NotNull SessionFlow flow
        , @NotNull GroupLayout layout
        , @NotNull long key

        , @NotNull GroupLayout.ParallelGroup horizontal

        , @NotNull GroupLayout.SequentialGroup vertical
        , @NotNull OptionValue option
    )
    {
        long bindKey = 0x32d2f1167198L ^ key, labelKey = 0x9e1f55e9c46L ^ key;

        // The text key is decoded with the low 32 bits of the row key as seed; the trailing space
        // pads it from the label.
        JCheckBox checkBox = ComponentFactory.createCheckBox(Messages.get(decodeString(-956024580 + -(char) -29782, 956024580 + (char) -18860, (int) key), new Object[0]) + " ");

        // Ready flag to box: each change updates the selection without firing the action listener.
        flow.observe(bindKey, SessionFlow.readyFlag, (Consumer<Boolean>) selected ->
        {
            checkBox.setSelected(selected);
        });

        // Box to ready flag, again with a fixed key computed from two constants rather than from
        // the row key.
        checkBox.addActionListener( event ->
            { flow.set(SessionFlow.readyFlag, 0x3bfb30f540b2L ^ 0x7bbc4ea996L, Boolean.valueOf(checkBox.isSelected())); }
        );

        CheckBoxLabel label = new CheckBoxLabel
        (
            labelKey, option
        );

        horizontal.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(label));
        // Only 3 scaled units above this row, against 14 for the first, so the linked row sits
        // close under the first one.
        vertical.addGap(JBUI.scale(3));
        vertical.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox).addComponent(label));
    }

    /**
     * Returns the string in the table slot chosen by objectXOR and seed, decoding it on first use
     * and caching the interned result.
     */
    private static String decodeString(int objectXOR, int intXOR, int seed)
    {
        // Only the low 16 bits of objectXOR ^ seed ^ 0xFFFFB01A pick the slot, so callers pass
        // constant expressions that yield the wanted slot for the seed they use.
        int index = (objectXOR ^ seed ^ 0xFFFFB01A) & 0x000FFFF;
        // Each slot is decoded at most once; later calls return the cached string.
        if (decryptedStrings[index] == null) {

            char[] chars = encryptedStrings[index].toCharArray();

            int shift;
            // The low byte of the first encoded char selects a starting offset from this 256-way
            // table; the table is fixed and has to agree with how the stored strings were encoded.
            switch (chars[0] & 0xFF) {
                case 0:
                    shift = 105;
                    break;
                case 1:
                    shift = 128;
                    break;
                case 2:
                    shift = 118;
                    break;
                case 3:
                    shift = 42;
                    break;
                case 4:
                    shift = 125;
                    break;
                case 5:
                    shift = 67;
                    break;
                case 6:
                    shift = 53;
                    break;
                case 7:
                    shift = 205;
                    break;
                case 8:
                    shift = 46;
                    break;
                case 9:
                    shift = 221;
                    break;
                case 10:
                    shift = 158;
                    break;
                case 11:
                    shift = 119;
                    break;
                case 12:
                    shift = 24;
                    break;
                case 13:
                    shift = 233;
                    break;
                case 14:
                    shift = 18;
                    break;
                case 15:
                    shift = 12;
                    break;
                case 16:
                    shift = 93;
                    break;
                case 17:
                    shift = 252;
                    break;
                case 18:
                    shift = 109;
                    break;
                case 19:
                    shift = 103;
                    break;
                case 20:
                    shift = 49;
                    break;
                case 21:
                    shift = 187;
                    break;
                case 22:
                    shift = 69;
                    break;
                case 23:
                    shift = 202;
                    break;
                case 24:
                    shift = 108;
                    break;
                case 25:
                    shift = 146;
                    break;
                case 26:
                    shift = 40;
                    break;
                case 27:
                    shift = 222;
                    break;
                case 28:
                    shift = 255;
                    break;
                case 29:
                    shift = 138;
                    break;
                case 30:
                    shift = 189;
                    break;
                case 31:
                    shift = 130;
                    break;
                case 32:
                    shift = 234;
                    break;
                case 33:
                    shift = 201;
                    break;
                case 34:
                    shift = 194;
                    break;
                case 35:
                    shift = 51;
                    break;
                case 36:
                    shift = 239;
                    break;
                case 37:
                    shift = 80;
                    break;
                case 38:
                    shift = 140;
                    break;
                case 39:
                    shift = 193;
                    break;
                case 40:
                    shift = 65;
                    break;
                case 41:
                    shift = 142;
                    break;
                case 42:
                    shift = 116;
                    break;
                case 43:
                    shift = 112;
                    break;
                case 44:
                    shift = 10;
                    break;
                case 45:
                    shift = 21;
                    break;
                case 46:
                    shift = 64;
                    break;
                case 47:
                    shift = 98;
                    break;
                case 48:
                    shift = 22;
                    break;
                case 49:
                    shift = 63;
                    break;
                case 50:
                    shift = 229;
                    break;
                case 51:
                    shift = 169;
                    break;
                case 52:
                    shift = 8;
                    break;
                case 53:
                    shift = 115;
                    break;
                case 54:
                    shift = 47;
                    break;
                case 55:
                    shift = 81;
                    break;
                case 56:
                    shift = 91;
                    break;
                case 57:
                    shift = 87;
                    break;
                case 58:
                    shift = 68;
                    break;
                case 59:
                    shift = 134;
                    break;
                case 60:
                    shift = 129;
                    break;
                case 61:
                    shift = 26;
                    break;
                case 62:
                    shift = 176;
                    break;
                case 63:
                    shift = 106;
                    break;
                case 64:
                    shift = 182;
                    break;
                case 65:
                    shift = 123;
                    break;
                case 66:
                    shift = 61;
                    break;
                case 67:
                    shift = 7;
                    break;
                case 68:
                    shift = 199;
                    break;
                case 69:
                    shift = 241;
                    break;
                case 70:
                    shift = 117;
                    break;
                case 71:
                    shift = 179;
                    break;
                case 72:
                    shift = 240;
                    break;
                case 73:
                    shift = 232;
                    break;
                case 74:
                    shift = 210;
                    break;
                case 75:
                    shift = 48;
                    break;
                case 76:
                    shift = 9;
                    break;
                case 77:
                    shift = 70;
                    break;
                case 78:
                    shift = 184;
                    break;
                case 79:
                    shift = 230;
                    break;
                case 80:
                    shift = 54;
                    break;
                case 81:
                    shift = 237;
                    break;
                case 82:
                    shift = 173;
                    break;
                case 83:
                    shift = 245;
                    break;
                case 84:
                    shift = 216;
                    break;
                case 85:
                    shift = 52;
                    break;
                case 86:
                    shift = 242;
                    break;
                case 87:
                    shift = 124;
                    break;
                case 88:
                    shift = 59;
                    break;
                case 89:
                    shift = 43;
                    break;
                case 90:
                    shift = 20;
                    break;
                case 91:
                    shift = 86;
                    break;
                case 92:
                    shift = 214;
                    break;
                case 93:
                    shift = 50;
                    break;
                case 94:
                    shift = 186;
                    break;
                case 95:
                    shift = 133;
                    break;
                case 96:
                    shift = 217;
                    break;
                case 97:
                    shift = 76;
                    break;
                case 98:
                    shift = 180;
                    break;
                case 99:
                    shift = 39;
                    break;
                case 100:
                    shift = 37;
                    break;
                case 101:
                    shift = 104;
                    break;
                case 102:
                    shift = 236;
                    break;
                case 103:
                    shift = 27;
                    break;
                case 104:
                    shift = 244;
                    break;
                case 105:
                    shift = 168;
                    break;
                case 106:
                    shift = 29;
                    break;
                case 107:
                    shift = 178;
                    break;
                case 108:
                    shift = 56;
                    break;
                case 109:
                    shift = 95;
                    break;
                case 110:
                    shift = 215;
                    break;
                case 111:
                    shift = 163;
                    break;
                case 112:
                    shift = 172;
                    break;
                case 113:
                    shift = 78;
                    break;
                case 114:
                    shift = 121;
                    break;
                case 115:
                    shift = 253;
                    break;
                case 116:
                    shift = 84;
                    break;
                case 117:
                    shift = 92;
                    break;
                case 118:
                    shift = 251;
                    break;
                case 119:
                    shift = 170;
                    break;
                case 120:
                    shift = 208;
                    break;
                case 121:
                    shift = 41;
                    break;
                case 122:
                    shift = 249;
                    break;
                case 123:
                    shift = 85;
                    break;
                case 124:
                    shift = 160;
                    break;
                case 125:
                    shift = 1;
                    break;
                case 126:
                    shift = 156;
                    break;
                case 127:
                    shift = 141;
                    break;
                case 128:
                    shift = 235;
                    break;
                case 129:
                    shift = 225;
                    break;
                case 130:
                    shift = 149;
                    break;
                case 131:
                    shift = 2;
                    break;
                case 132:
                    shift = 135;
                    break;
                case 133:
                    shift = 181;
                    break;
                case 134:
                    shift = 203;
                    break;
                case 135:
                    shift = 23;
                    break;
                case 136:
                    shift = 114;
                    break;
                case 137:
                    shift = 126;
                    break;
                case 138:
                    shift = 127;
                    break;
                case 139:
                    shift = 175;
                    break;
                case 140:
                    shift = 96;
                    break;
                case 141:
                    shift = 30;
                    break;
                case 142:
                    shift = 218;
                    break;
                case 143:
                    shift = 107;
                    break;
                case 144:
                    shift = 111;
                    break;
                case 145:
                    shift = 147;
                    break;
                case 146:
                    shift = 162;
                    break;
                case 147:
                    shift = 165;
                    break;
                case 148:
                    shift = 151;
                    break;
                case 149:
                    shift = 161;
                    break;
                case 150:
                    shift = 204;
                    break;
                case 151:
                    shift = 25;
                    break;
                case 152:
                    shift = 120;
                    break;
                case 153:
                    shift = 197;
                    break;
                case 154:
                    shift = 139;
                    break;
                case 155:
                    shift = 177;
                    break;
                case 156:
                    shift = 33;
                    break;
                case 157:
                    shift = 136;
                    break;
                case 158:
                    shift = 66;
                    break;
                case 159:
                    shift = 44;
                    break;
                case 160:
                    shift = 212;
                    break;
                case 161:
                    shift = 38;
                    break;
                case 162:
                    shift = 19;
                    break;
                case 163:
                    shift = 228;
                    break;
                case 164:
                    shift = 144;
                    break;
                case 165:
                    shift = 74;
                    break;
                case 166:
                    shift = 73;
                    break;
                case 167:
                    shift = 71;
                    break;
                case 168:
                    shift = 192;
                    break;
                case 169:
                    shift = 137;
                    break;
                case 170:
                    shift = 88;
                    break;
                case 171:
                    shift = 183;
                    break;
                case 172:
                    shift = 89;
                    break;
                case 173:
                    shift = 166;
                    break;
                case 174:
                    shift = 200;
                    break;
                case 175:
                    shift = 34;
                    break;
                case 176:
                    shift = 209;
                    break;
                case 177:
                    shift = 36;
                    break;
                case 178:
                    shift = 206;
                    break;
                case 179:
                    shift = 247;
                    break;
                case 180:
                    shift = 154;
                    break;
                case 181:
                    shift = 188;
                    break;
                case 182:
                    shift = 99;
                    break;
                case 183:
                    shift = 171;
                    break;
                case 184:
                    shift = 11;
                    break;
                case 185:
                    shift = 150;
                    break;
                case 186:
                    shift = 3;
                    break;
                case 187:
                    shift = 159;
                    break;
                case 188:
                    shift = 145;
                    break;
                case 189:
                    shift = 164;
                    break;
                case 190:
                    shift = 219;
                    break;
                case 191:
                    shift = 55;
                    break;
                case 192:
                    shift = 157;
                    break;
                case 193:
                    shift = 246;
                    break;
                case 194:
                    shift = 45;
                    break;
                case 195:
                    shift = 17;
                    break;
                case 196:
                    shift = 223;
                    break;
                case 197:
                    shift = 90;
                    break;
                case 198:
                    shift = 0;
                    break;
                case 199:
                    shift = 79;
                    break;
                case 200:
                    shift = 190;
                    break;
                case 201:
                    shift = 250;
                    break;
                case 202:
                    shift = 28;
                    break;
                case 203:
                    shift = 58;
                    break;
                case 204:
                    shift = 31;
                    break;
                case 205:
                    shift = 77;
                    break;
                case 206:
                    shift = 14;
                    break;
                case 207:
                    shift = 4;
                    break;
                case 208:
                    shift = 220;
                    break;
                case 209:
                    shift = 196;
                    break;
                case 210:
                    shift = 35;
                    break;
                case 211:
                    shift = 248;
                    break;
                case 212:
                    shift = 143;
                    break;
                case 213:
                    shift = 32;
                    break;
                case 214:
                    shift = 57;
                    break;
                case 215:
                    shift = 227;
                    break;
                case 216:
                    shift = 94;
                    break;
                case 217:
                    shift = 5;
                    break;
                case 218:
                    shift = 224;
                    break;
                case 219:
                    shift = 101;
                    break;
                case 220:
                    shift = 82;
                    break;
                case 221:
                    shift = 152;
                    break;
                case 222:
                    shift = 191;
                    break;
                case 223:
                    shift = 131;
                    break;
                case 224:
                    shift = 72;
                    break;
                case 225:
                    shift = 110;
                    break;
                case 226:
                    shift = 60;
                    break;
                case 227:
                    shift = 148;
                    break;
                case 228:
                    shift = 207;
                    break;
                case 229:
                    shift = 211;
                    break;
                case 230:
                    shift = 122;
                    break;
                case 231:
                    shift = 195;
                    break;
                case 232:
                    shift = 97;
                    break;
                case 233:
                    shift = 155;
                    break;
                case 234:
                    shift = 254;
                    break;
                case 235:
                    shift = 167;
                    break;
                case 236:
                    shift = 198;
                    break;
                case 237:
                    shift = 6;
                    break;
                case 238:
                    shift = 174;
                    break;
                case 239:
                    shift = 238;
                    break;
                case 240:
                    shift = 16;
                    break;
                case 241:
                    shift = 231;
                    break;
                case 242:
                    shift = 100;
                    break;
                case 243:
                    shift = 185;
                    break;
                case 244:
                    shift = 226;
                    break;
                case 245:
                    shift = 213;
                    break;
                case 246:
                    shift = 102;
                    break;
                case 247:
                    shift = 15;
                    break;
                case 248:
                    shift = 62;
                    break;
                case 249:
                    shift = 243;
                    break;
                case 250:
                    shift = 132;
                    break;
                case 251:
                    shift = 75;
                    break;
                case 252:
                    shift = 113;
                    break;
                case 253:
                    shift = 13;
                    break;
                case 254:
                    shift = 153;
                    break;
                default:
                    shift = 83;
                    break;
            }

            int offset = shift;
            int low;
            // Both running keys come from the low 16 bits of intXOR ^ seed: low from bits 0 to 7
            // and high from bits 8 to 15, each minus the offset and wrapped into 0 to 255. For
            // 0x1234 with offset 0x10, low is 0x24 and high is 0x02; a low byte of 0x05 gives -11,
            // which wraps to 245.
            low = (((intXOR ^ seed) & 0xFF) - offset);
            if (low < 0) {
                low += 256;
            }

            int high;
            high = ((((intXOR ^ seed) & 0xFFFF) >>> 8) - offset);
            if (high < 0) {
                high += 256;
            }

            // Even positions use the low key and odd ones the high key. After each char its key is
            // rotated left by 5 within 8 bits and XORed with the decoded char, so each output
            // depends on all earlier chars of the same parity; for low 0x24 the rotation gives
            // 0x84 before that XOR.
            for (int position = 0; position < chars.length; ++position) {
                if (position % 2 == 0) {
                    chars[position] ^= low;
                    low = ((low << 5) | (low >>> 3)) ^ chars[position];
                    low &= 0xFF;
                } else {
                    chars[position] ^= high;
                    high = ((high << 5) | (high >>> 3)) ^ chars[position];
                    high &= 0xFF;
                }
            }

            // Interning lets equal decoded texts share one instance.
            decryptedStrings[index] = new String(chars).intern();
        }

        return decryptedStrings[index];
    }
    /**
     * Encoded strings filled in by the static block, one per slot, read by decodeString.
     */
    private static final String[] encryptedStrings;
    /**
     * Lazily filled cache with one slot per encoded string; a null slot means not yet decoded.
     */
    private static final String[] decryptedStrings;

    /**
     * Splits two blobs into length-prefixed chunks, unmasks each chunk and stores the results in
     * order, at most 31 in all.
     */
    static
    {
        String[] strings = new String[31];
        int count = 0;
        String blob = "";
        int blobLength = blob.length();
        // The length of the first chunk is given here, not in the blob; each later length is read
        // from the char just before its chunk.
        char chunkLength = '\u001f';
        int position = -1;
        int key = 32;
        boolean lastBlob = false;

        // two blobs of length-prefixed chunks, each chunk XOR-masked with the blob's key
        while (true)
        {
            // position starts at -1, so this step lands on 0 for the first chunk and skips the
            // length char for later ones. With a first length of 31 the chunk covers chars 0 to
            // 30, position then becomes 31, the next length is read there, and the next chunk
            // starts at 32.
            position++;
            char[] chars = blob.substring(position, position + chunkLength).toCharArray();

            int index = 0;
            do
            {
                int mask;
                // Each char is XORed with the blob key combined with one of seven masks, chosen by
                // its index mod 7; at index 9 with key 32 the mask is 124, so the char is XORed
                // with 124 ^ 32 = 92.
                switch (index % 7)
                {
                    case 0:
                        mask = 30;
                        break;
                    case 1:
                        mask = 12;
                        break;
                    case 2:
                        mask = 124;
                        break;
                    case 3:
                        mask = 7;
                        break;
                    case 4:
                        mask = 62;
                        break;
                    case 5:
                        mask = 70;
                        break;
                    default:
                        mask = 10;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            }
            while (index < chars.length);

            strings[count++] = new String(chars).intern();

            position += chunkLength;
            // Another length char remains, so it is read and the same blob continues.
            if (position < blobLength)
            {
                chunkLength = blob.charAt(position);
                continue;
            }

            // Once the second blob is used up, the loop stops.
            if (lastBlob)
            {
                break;
            }

            // Switches to the second blob with its own first-chunk length of 26 and key 47;
            // lastBlob makes the end of this blob end the loop.
            blob = "";
            blobLength = blob.length();
            chunkLength = '\u001a';
            position = -1;
            key = 47;
            lastBlob = true;
        }

        encryptedStrings = strings;
        // The cache gets the same 31 slots as the string table, all empty.
        decryptedStrings = new String[31];
    }

    /**
     * Throws any throwable without the compiler requiring it to be declared, because the unchecked
     * cast to T is erased at runtime and the original object is thrown as is. No RuntimeException
     * is ever returned; that return type lets callers write throw sneakyThrow(e) so the compiler
     * treats the path as ending.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

}
