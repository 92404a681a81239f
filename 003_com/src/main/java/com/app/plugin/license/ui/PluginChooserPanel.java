package com.app.plugin.license.ui;

import com.app.common.model.Descriptor;
import com.app.ide.plugin.Channel;
import com.app.plugin.license.LicenseInfo;
import com.app.ide.plugin.Messages;
import com.evvitra.plugin.core.dialogs.DefaultEventSource;
import com.evvitra.plugin.core.dialogs.EventSource;
import com.a.a.a.jsonbind.UpdateRequest;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.ui.components.JBList;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.Nullable;

public final class PluginChooserPanel extends JPanel implements Disposable {
    private final PluginListModel listModel;
    final AppHost filterModel;
    final FilterListener callback;
    private final Map<Channel, PluginItemPanel> itemPanels;
    private final Box detailsBox = JBBox.createHorizontalBox();
    final JList<Channel> pluginList;
    private static final String[] encryptedStrings;
    private static final String[] decodedStrings;

    static {
        String[] strings = new String[9];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        char chunkLength = '\u0006';
        int position = -1;
        int xorKey = 7;
        boolean lastPart = false;
        // The string table is stored in two parts of length-prefixed chunks, each chunk xor-masked
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0: mask = 59; break;
                    case 1: mask = 38; break;
                    case 2: mask = 64; break;
                    case 3: mask = 64; break;
                    case 4: mask = 97; break;
                    case 5: mask = 100; break;
                    default: mask = 74; break;
                }
                chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastPart) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '7';
            position = -1;
            xorKey = 86;
            lastPart = true;
        }
        encryptedStrings = strings;
        decodedStrings = new String[9];
    }

    private static int preferredWidth() {
        return JBUI.scale(250);
    }

    public PluginChooserPanel(char keyHigh, AppHost filterModel, FilterListener callback, int keyMiddle, char keyLow) {
        super(new BorderLayout());
        // The callees and the string lookups take keys derived from the packed arguments
        long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        long listModelKey = key ^ 0x654e2add2389L;
        long addChannelKey = key ^ 0x7416f8f9daf1L;
        long statusBarKey = key ^ 0x154932551709L;
        this.filterModel = filterModel;
        this.callback = callback;

        this.listModel = new PluginListModel((char) (listModelKey >>> 48), (int) (listModelKey << 16 >>> 32),
                filterModel, (char) (listModelKey << 48 >>> 48));

        if (!LicenseGuard.getLicensedPlugins().isEmpty()) {
            this.listModel.addChannel((char) (addChannelKey >>> 48), LicenseGuard.license,
                    (int) (addChannelKey << 16 >>> 32), (char) (addChannelKey << 48 >>> 48));
        }
        this.pluginList = createList(key ^ 0x25ab88c41cecL, listModel,
                new PluginListCellRenderer(key ^ 0x660e87e4ed16L, filterModel));

        EventSource eventSource = new DefaultEventSource(filterModel.getContext(), UpdateRequest.OTHER);
        this.itemPanels = buildItemPanels(key ^ 0x3275d1ca5ecfL, filterModel, eventSource);

        JScrollPane scrollPane = new JBScrollPane(pluginList);
        scrollPane.setBorder(null);
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);

        FilterStatusBar statusBar = new FilterStatusBar((char) (statusBarKey >>> 48),
                (int) (statusBarKey << 16 >>> 32), (char) (statusBarKey << 48 >>> 48), eventSource);
        statusBar.setOpaque(false);
        statusBar.setBorder(JBUI.Borders.empty(10));

        JPanel left = new JPanel(new BorderLayout());
        left.setBackground(UIUtil.getListBackground());
        left.add(scrollPane, decrypt(-767545920 - -(char) -31865, -767545920 - -(char) -19671, (int) key));
        left.add(statusBar, decrypt(-767545920 - -(char) -31866, 767545920 - (char) -14155, (int) key));

        pluginList.addListSelectionListener(event -> {
            long listenerKey = 70153933258022L;
            long chooserKey = listenerKey ^ 0x3dee4646b55bL;
            Channel selected = pluginList.getSelectedValue();
            if (selected == null) {
                pluginList.setSelectedIndex(0);
                return;
            }
            if (selected == LicenseGuard.license) {
                showLicensedPlugins((char) (chooserKey >>> 48), (int) (chooserKey << 16 >>> 32),
                        (char) (chooserKey << 48 >>> 48));
            } else {
                showItemDetails(selected, listenerKey ^ 0x46d0b1bbf28dL);
            }
        });

        detailsBox.setBorder(JBUI.Borders.customLine(JBColor.border(), 0, 1, 0, 0));
        add(left, decrypt(-767545920 - -(char) -31867, -767545920 - -(char) -21948, (int) key));
        add(detailsBox, decrypt(-767545920 - -(char) -31868, -767545920 - -(char) -13957, (int) key));

        Channel selectedChannel = filterModel.getSelectedChannel();
        if (selectedChannel == null) {
            pluginList.setSelectedIndex(0);
        } else {
            pluginList.setSelectedValue(selectedChannel, true);
        }

        refreshStatus(key ^ 0x73485f2f0958L);
        registerListener(key ^ 0xb5f52628cc6L, eventSource);
        eventSource.addListener(new DetailsListener(this, filterModel), key ^ 0x3d3feaba6f89L);
    }

    private JList createList(long key, PluginListModel listModel, PluginListCellRenderer cellRenderer) {
        long channelKey = key ^ 0x10be7b3de8ddL;
        long rendererKey = key ^ 0x4cfe7a7b0b6L;
        boolean jbListSupported = ApplicationManager.getApplication() != null;
        JList list = jbListSupported ? new JBList(listModel) : new JList(listModel);
        list.setCellRenderer(cellRenderer);
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        int preferredWidth = preferredWidth();
        for (int i = 0; i < listModel.getSize(); i++) {
            Channel channel = listModel.getChannel((char) (channelKey >>> 48), i, (int) (channelKey << 16 >>> 32),
                    (char) (channelKey << 48 >>> 48));
            Component renderer = cellRenderer.getRendererComponent(rendererKey, list, channel, 0, false, false);
            int rendererWidth = renderer.getPreferredSize().width;
            preferredWidth = Integer.max(preferredWidth, rendererWidth);
        }

        Dimension maximumSize = list.getMaximumSize();
        maximumSize.width = preferredWidth;
        list.setMaximumSize(maximumSize);

        Dimension preferredSize = list.getPreferredSize();
        preferredSize.width = preferredWidth;
        list.setPreferredSize(preferredSize);

        if (jbListSupported) {
            ((JBList) list).setExpandableItemsEnabled(true);
        } else {
            list.addMouseMotionListener(new PluginListMouseListener(this, list, listModel));
        }

        list.getAccessibleContext().setAccessibleName(
                Messages.get(decrypt(1518708090 - (char) -2099, 1518577020 + (char) -5114, (int) key)));
        return list;
    }

    @Override
    public void dispose() {
    }

    private Map<Channel, PluginItemPanel> buildItemPanels(long key, AppHost filterModel, EventSource eventSource) {
        long panelKey = key ^ 0x3178608be7f5L;
        Map<Channel, PluginItemPanel> panels = new HashMap<>();
        Channel channel = filterModel.getRootChannel();
        if (channel != null) {
            panels.put(channel, createItemPanel(channel, this.filterModel, eventSource, panelKey));
        }

        filterModel.getChannels().forEach(p -> panels.put(p,
                createItemPanel(p, this.filterModel, eventSource, 2250613905584L ^ 0x623e9ff44145L)));
        return panels;
    }

    private PluginItemPanel createItemPanel(Channel channel, AppHost filterModel, EventSource eventSource, long key) {
        long listenerKey = key ^ 0x4c61b510f548L;
        char listenerHigh = (char) (listenerKey >>> 48);
        int listenerMiddle = (int) (listenerKey << 16 >>> 32);
        char listenerLow = (char) (listenerKey << 48 >>> 48);
        String theme = filterModel.getSelectedChannel() == channel ? filterModel.getTheme() : null;
        PluginItemPanel panel = new PluginItemPanel(channel, filterModel, eventSource, theme, key ^ 0xde0243cc46cL);
        Disposer.register(this, panel);

        panel.addListener(listenerHigh, listModel, listenerMiddle, listenerLow);
        panel.addListener(listenerHigh, changed -> refreshStatus(0x1fab104172f6L ^ 0xfdc62d15b61L),
                listenerMiddle, listenerLow);
        panel.addListener(listenerHigh, new PanelRefreshListener(this), listenerMiddle, listenerLow);
        panel.setMinimumSize(panel.getPreferredSize());
        return panel;
    }

    private void showItemDetails(Channel next, long key) {
        JPanel component = itemPanels.get(next);
        detailsBox.removeAll();
        detailsBox.add(component);
        detailsBox.repaint();
    }

    private void showLicensedPlugins(char keyHigh, int keyMiddle, char keyLow) {
        long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        List<IdeaPluginDescriptor> plugins = LicenseGuard.getLicensedPlugins();
        List<JBCheckBox> checkBoxes = new ArrayList<>();

        JButton button = new JButton(
                Messages.get(decrypt(1174125060 + (char) -24595, 1174125060 + (char) -18403, (int) key)));
        Runnable runnable = () -> {
            for (JBCheckBox checkBox : checkBoxes) {
                if (checkBox.isSelected()) {
                    button.setEnabled(true);
                    return;
                }
            }
            button.setEnabled(false);
        };

        plugins.forEach(plugin -> {
            JBCheckBox checkBox = new JBCheckBox(plugin.getName());
            checkBoxes.add(checkBox);
            checkBox.setTextIcon(PluginLogoApi.getIcon(plugin, 16, 16, null));
            checkBox.setBorder(JBUI.Borders.empty(4, 12, 8, 0));
            checkBox.addChangeListener(event -> runnable.run());
        });

        runnable.run();

        button.addActionListener(new ApplyAction(this, plugins, checkBoxes));

        JPanel middlePanel = new JPanel();
        middlePanel.setLayout(new BoxLayout(middlePanel, BoxLayout.Y_AXIS));
        middlePanel.add(new JLabel(
                Messages.get(decrypt(1174125060 + (char) -24596, -1174125060 + -(char) -31649, (int) key))));
        checkBoxes.forEach(middlePanel::add);
        middlePanel.add(button);

        middlePanel.setBorder(JBUI.Borders.empty(16));

        SwingUtilities.invokeLater(() -> {
            detailsBox.removeAll();
            detailsBox.add(JBUI.Panels.simplePanel().addToTop(
                JBUI.Panels.simplePanel().addToLeft(middlePanel)));
            detailsBox.revalidate();
            detailsBox.repaint();
        });
    }

    @Nullable
    public PluginItemPanel getItemPanel(Channel channel, char keyHigh, int keyMiddle, char keyLow) {
        return itemPanels.get(channel);
    }

    private void refreshStatus(long key) {
        long itemsKey = key ^ 0x2d2ab2f6f970L;
        long resetKey = key ^ 0x7ec8b92bf120L;
        Channel active = filterModel.getRootChannel();
        boolean canReset = active == null || !collectSelectedItems(false, itemsKey).contains(active);
        callback.setResetEnabled(canReset, (char) (resetKey >>> 48), (int) (resetKey << 16 >>> 32),
                (char) (resetKey << 48 >>> 48));

        Set<Channel> items = collectSelectedItems(true, itemsKey);
        if (active != null && !canReset) {
            items.remove(active);
        }
        if (!canReset || items.isEmpty()) {
            return;
        }
        int inactiveCount = 0;
        int activeCount = 0;

        Iterator<Channel> iter = items.iterator();
        while (iter.hasNext()) {
            Channel channel = iter.next();
            LicenseInfo licenseInfo = filterModel.getLicenseInfo(channel);
            if (licenseInfo == null) {
                continue;
            }
            if (licenseInfo.isActive()) {
                activeCount++;
            } else {
                inactiveCount++;
            }
        }

        String text;
        if (inactiveCount > 0) {
            text = Messages.get(decrypt(-1922010480 + -(char) -17800, 1922010480 + (char) -25096, (int) key),
                    Integer.valueOf(inactiveCount));
        } else {
            text = Messages.get(decrypt(-1922010480 + -(char) -17799, 1922010480 + 32228, (int) key),
                    Integer.valueOf(activeCount));
        }

        callback.setStatusText(text);
    }

    private Set<Channel> collectSelectedItems(boolean includeSelected, long key) {
        long channelKey = key ^ 0x6b771e200419L;
        HashSet<Channel> panelSet = null;
        int size = listModel.getSize();

        for (int i = 0; i < size; i++) {
            Channel channel = listModel.getChannel((char) (channelKey >>> 48), i, (int) (channelKey << 16 >>> 32),
                    (char) (channelKey << 48 >>> 48));
            LicenseInfo licenseInfo = filterModel.getLicenseInfo(channel);
            if (licenseInfo == null) {
                continue;
            }
            Descriptor descriptor = licenseInfo.getDescriptor();
            if (descriptor != null && (!includeSelected || !descriptor.isSelected())) {
                continue;
            }
            if (panelSet == null) {
                panelSet = new HashSet<>();
            }
            panelSet.add(channel);
        }

        if (panelSet != null) {
            return panelSet;
        }
        return Collections.emptySet();
    }

    @Nullable
    public JComponent getDetailsComponent(long key) {
        if (detailsBox.getComponentCount() > 0) {
            Component component = detailsBox.getComponent(0);
            return component instanceof PluginItemPanel
                    ? ((PluginItemPanel) component).getFocusComponent(key ^ 0x23b4c6d64000L) : null;
        }
        return null;
    }

    private static void registerListener(long key, EventSource eventSource) {
        ItemSelectionListener listener = new ItemSelectionListener(eventSource);
        eventSource.addListener(listener, key ^ 0x3660b8d8e34fL);
    }

    // Decodes a table entry on first use and caches it
    private static String decrypt(int id, int salt, int key) {
        int index = (id ^ key ^ 0xffff9188) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chars = encryptedStrings[index].toCharArray();
            int mask;
            switch (chars[0] & 0xff) {
                case 0: mask = 234; break;
                case 1: mask = 53; break;
                case 2: mask = 185; break;
                case 3: mask = 181; break;
                case 4: mask = 178; break;
                case 5: mask = 157; break;
                case 6: mask = 109; break;
                case 7: mask = 91; break;
                case 8: mask = 118; break;
                case 9: mask = 78; break;
                case 10: mask = 69; break;
                case 11: mask = 121; break;
                case 12: mask = 246; break;
                case 13: mask = 195; break;
                case 14: mask = 35; break;
                case 15: mask = 201; break;
                case 16: mask = 164; break;
                case 17: mask = 251; break;
                case 18: mask = 146; break;
                case 19: mask = 236; break;
                case 20: mask = 79; break;
                case 21: mask = 224; break;
                case 22: mask = 112; break;
                case 23: mask = 49; break;
                case 24: mask = 88; break;
                case 25: mask = 55; break;
                case 26: mask = 51; break;
                case 27: mask = 222; break;
                case 28: mask = 166; break;
                case 29: mask = 97; break;
                case 30: mask = 126; break;
                case 31: mask = 143; break;
                case 32: mask = 161; break;
                case 33: mask = 113; break;
                case 34: mask = 217; break;
                case 35: mask = 180; break;
                case 36: mask = 106; break;
                case 37: mask = 67; break;
                case 38: mask = 160; break;
                case 39: mask = 129; break;
                case 40: mask = 186; break;
                case 41: mask = 130; break;
                case 42: mask = 139; break;
                case 43: mask = 212; break;
                case 44: mask = 190; break;
                case 45: mask = 133; break;
                case 46: mask = 111; break;
                case 47: mask = 191; break;
                case 48: mask = 168; break;
                case 49: mask = 6; break;
                case 50: mask = 34; break;
                case 51: mask = 171; break;
                case 52: mask = 202; break;
                case 53: mask = 210; break;
                case 54: mask = 187; break;
                case 55: mask = 119; break;
                case 56: mask = 233; break;
                case 57: mask = 77; break;
                case 58: mask = 219; break;
                case 59: mask = 176; break;
                case 60: mask = 232; break;
                case 61: mask = 20; break;
                case 62: mask = 209; break;
                case 63: mask = 108; break;
                case 64: mask = 179; break;
                case 65: mask = 174; break;
                case 66: mask = 248; break;
                case 67: mask = 82; break;
                case 68: mask = 92; break;
                case 69: mask = 39; break;
                case 70: mask = 249; break;
                case 71: mask = 252; break;
                case 72: mask = 14; break;
                case 73: mask = 80; break;
                case 74: mask = 169; break;
                case 75: mask = 96; break;
                case 76: mask = 156; break;
                case 77: mask = 211; break;
                case 78: mask = 182; break;
                case 79: mask = 158; break;
                case 80: mask = 56; break;
                case 81: mask = 110; break;
                case 82: mask = 33; break;
                case 83: mask = 65; break;
                case 84: mask = 5; break;
                case 85: mask = 94; break;
                case 86: mask = 135; break;
                case 87: mask = 154; break;
                case 88: mask = 147; break;
                case 89: mask = 235; break;
                case 90: mask = 183; break;
                case 91: mask = 208; break;
                case 92: mask = 214; break;
                case 93: mask = 7; break;
                case 94: mask = 86; break;
                case 95: mask = 117; break;
                case 96: mask = 151; break;
                case 97: mask = 19; break;
                case 98: mask = 98; break;
                case 99: mask = 231; break;
                case 100: mask = 114; break;
                case 101: mask = 28; break;
                case 102: mask = 84; break;
                case 103: mask = 115; break;
                case 104: mask = 220; break;
                case 105: mask = 141; break;
                case 106: mask = 10; break;
                case 107: mask = 172; break;
                case 108: mask = 76; break;
                case 109: mask = 43; break;
                case 110: mask = 73; break;
                case 111: mask = 48; break;
                case 112: mask = 149; break;
                case 113: mask = 162; break;
                case 114: mask = 27; break;
                case 115: mask = 203; break;
                case 116: mask = 170; break;
                case 117: mask = 40; break;
                case 118: mask = 3; break;
                case 119: mask = 36; break;
                case 120: mask = 188; break;
                case 121: mask = 66; break;
                case 122: mask = 189; break;
                case 123: mask = 9; break;
                case 124: mask = 136; break;
                case 125: mask = 81; break;
                case 126: mask = 105; break;
                case 127: mask = 223; break;
                case 128: mask = 150; break;
                case 129: mask = 155; break;
                case 130: mask = 15; break;
                case 131: mask = 215; break;
                case 132: mask = 167; break;
                case 133: mask = 124; break;
                case 134: mask = 47; break;
                case 135: mask = 25; break;
                case 136: mask = 72; break;
                case 137: mask = 226; break;
                case 138: mask = 152; break;
                case 139: mask = 142; break;
                case 140: mask = 93; break;
                case 141: mask = 254; break;
                case 142: mask = 2; break;
                case 143: mask = 21; break;
                case 144: mask = 245; break;
                case 145: mask = 192; break;
                case 146: mask = 26; break;
                case 147: mask = 196; break;
                case 148: mask = 242; break;
                case 149: mask = 198; break;
                case 150: mask = 46; break;
                case 151: mask = 103; break;
                case 152: mask = 253; break;
                case 153: mask = 31; break;
                case 154: mask = 61; break;
                case 155: mask = 87; break;
                case 156: mask = 71; break;
                case 157: mask = 89; break;
                case 158: mask = 218; break;
                case 159: mask = 41; break;
                case 160: mask = 50; break;
                case 161: mask = 228; break;
                case 162: mask = 95; break;
                case 163: mask = 70; break;
                case 164: mask = 247; break;
                case 165: mask = 239; break;
                case 166: mask = 101; break;
                case 167: mask = 24; break;
                case 168: mask = 205; break;
                case 169: mask = 18; break;
                case 170: mask = 159; break;
                case 171: mask = 144; break;
                case 172: mask = 207; break;
                case 173: mask = 107; break;
                case 174: mask = 184; break;
                case 175: mask = 99; break;
                case 176: mask = 104; break;
                case 177: mask = 122; break;
                case 178: mask = 62; break;
                case 179: mask = 165; break;
                case 180: mask = 23; break;
                case 181: mask = 85; break;
                case 182: mask = 58; break;
                case 183: mask = 206; break;
                case 184: mask = 237; break;
                case 185: mask = 38; break;
                case 186: mask = 83; break;
                case 187: mask = 64; break;
                case 188: mask = 60; break;
                case 189: mask = 153; break;
                case 190: mask = 68; break;
                case 191: mask = 13; break;
                case 192: mask = 120; break;
                case 193: mask = 22; break;
                case 194: mask = 221; break;
                case 195: mask = 42; break;
                case 196: mask = 131; break;
                case 197: mask = 45; break;
                case 198: mask = 134; break;
                case 199: mask = 52; break;
                case 200: mask = 194; break;
                case 201: mask = 132; break;
                case 202: mask = 63; break;
                case 203: mask = 138; break;
                case 204: mask = 8; break;
                case 205: mask = 0; break;
                case 206: mask = 213; break;
                case 207: mask = 255; break;
                case 208: mask = 30; break;
                case 209: mask = 90; break;
                case 210: mask = 244; break;
                case 211: mask = 199; break;
                case 212: mask = 32; break;
                case 213: mask = 177; break;
                case 214: mask = 74; break;
                case 215: mask = 238; break;
                case 216: mask = 75; break;
                case 217: mask = 54; break;
                case 218: mask = 140; break;
                case 219: mask = 11; break;
                case 220: mask = 127; break;
                case 221: mask = 102; break;
                case 222: mask = 145; break;
                case 223: mask = 241; break;
                case 224: mask = 175; break;
                case 225: mask = 148; break;
                case 226: mask = 227; break;
                case 227: mask = 44; break;
                case 228: mask = 100; break;
                case 229: mask = 173; break;
                case 230: mask = 243; break;
                case 231: mask = 17; break;
                case 232: mask = 230; break;
                case 233: mask = 4; break;
                case 234: mask = 225; break;
                case 235: mask = 57; break;
                case 236: mask = 1; break;
                case 237: mask = 216; break;
                case 238: mask = 229; break;
                case 239: mask = 37; break;
                case 240: mask = 123; break;
                case 241: mask = 163; break;
                case 242: mask = 125; break;
                case 243: mask = 250; break;
                case 244: mask = 137; break;
                case 245: mask = 128; break;
                case 246: mask = 16; break;
                case 247: mask = 193; break;
                case 248: mask = 204; break;
                case 249: mask = 29; break;
                case 250: mask = 197; break;
                case 251: mask = 200; break;
                case 252: mask = 59; break;
                case 253: mask = 12; break;
                case 254: mask = 240; break;
                default: mask = 116; break;
            }
            int seed = salt ^ key;
            int evenKey = (seed & 0xff) - mask;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((seed & 0xffff) >>> 8) - mask;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }
}
