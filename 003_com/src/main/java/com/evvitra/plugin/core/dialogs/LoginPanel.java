/*
 * Builds the login dialog's content as a single-column Swing panel: a header link, an icon and
 * title that swap when the shared event source reports a logged-in state, and a card area holding
 * the logged-out, logged-in and manual token views. Every view registers listeners on the shared
 * EventSource, so later state changes flip cards, reveal links and update fields without further
 * calls from this class. Account choices load asynchronously through a staged CompletableFuture
 * chain whose stages are invoked through ReflectionHelper, and the final stage adds the account
 * buttons on the event thread. Nearly every method takes a long key and derives per-call keys from
 * it by XOR, often passing them on split into a char, an int and a char. Disposal cancels the
 * login and session services when they are present.
 */
package com.evvitra.plugin.core.dialogs;

import com.evvitra.plugin.core.CoreState;
import com.a.a.a.jsonbind.ReflectionHelper;
import com.app.plugin.license.ui.FilterStatusBar;
import com.a.a.a.usage.DialogId;
import com.a.a.a.usage.ScopeTracker;
import com.a.a.a.usage.ScreenType;
import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.v.v.vZ;

import java.awt.CardLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.accessibility.AccessibleContext;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Login panel that stacks a header link, the application icon and title, and a card area
 * switching between the logged-out, logged-in and manual login views.
 */
public final class LoginPanel extends JPanel implements Disposable {
    /**
     * Assigned at the end of the static initializer, after both string tables are filled.
     */
    static final Logger LOGGER;
    /**
     * Shared event source behind every listener subscription, state watcher, account selection,
     * show request and account load made by this panel.
     */
    final EventSource manager;
    private final String userName;
    final Runnable closeCallback;
    @Nullable private final ConsentHolder consentRequest;
    /**
     * Not assigned anywhere in this class and may be null; every use is guarded by isAuthorized,
     * which returns false for null.
     */
    FutureTask loginService;
    /**
     * Also never assigned here; dispose and the cancel link reach it only after isAuthorized
     * confirms it is non-null and its check fails.
     */
    SessionService sessionService;
    /**
     * Holds the 39 masked entries produced by the static initializer; decrypt indexes this table.
     */
    private static final String[] ENCRYPTED_STRINGS;
    /**
     * Parallel cache of the same length that decrypt fills lazily, so each entry is decoded at
     * most once.
     */
    private static final String[] STRING_CACHE;
    // Substitution table of the string decoder, indexed by the low byte of the first encrypted char
    private static final int[] SUBSTITUTION = {
            110, 227, 134, 45, 215, 121, 154, 79, 127, 160,
            209, 243, 221, 54, 46, 254, 234, 75, 13, 181,
            251, 241, 120, 191, 96, 231, 23, 36, 218, 115,
            202, 6, 22, 137, 129, 140, 94, 233, 138, 89,
            173, 58, 223, 87, 101, 81, 244, 159, 224, 106,
            71, 123, 8, 92, 229, 25, 186, 111, 148, 193,
            48, 114, 30, 82, 66, 104, 196, 34, 143, 175,
            18, 199, 206, 207, 42, 49, 146, 130, 78, 136,
            16, 195, 152, 69, 242, 83, 125, 14, 211, 178,
            109, 47, 116, 31, 126, 27, 3, 219, 238, 155,
            220, 253, 252, 113, 150, 171, 239, 90, 216, 139,
            67, 39, 226, 77, 63, 164, 68, 240, 166, 169,
            214, 70, 98, 205, 62, 24, 122, 190, 198, 174,
            107, 51, 153, 112, 118, 246, 135, 213, 17, 80,
            102, 32, 245, 177, 172, 0, 26, 7, 20, 194,
            53, 184, 147, 156, 236, 201, 55, 128, 73, 12,
            189, 208, 86, 28, 237, 108, 168, 183, 247, 187,
            37, 235, 182, 124, 61, 38, 19, 144, 176, 142,
            2, 188, 4, 249, 65, 100, 248, 72, 29, 1,
            9, 11, 145, 60, 5, 149, 40, 158, 165, 117,
            212, 167, 170, 185, 203, 57, 64, 222, 103, 99,
            93, 163, 33, 197, 119, 85, 225, 59, 10, 44,
            210, 50, 41, 105, 52, 228, 179, 56, 76, 21,
            133, 97, 200, 180, 43, 88, 15, 141, 132, 250,
            151, 131, 162, 91, 157, 204, 35, 230, 84, 95,
            255, 232, 192, 74, 161, 217
    };

    // Splits the two encoded blocks into length-prefixed chunks and unmasks each chunk
    static {
        // Reads a sequence of chunks: position starts at -1 and is incremented first, so the first
        // chunk begins at index 0 and uses the fixed starting length, and after each chunk the
        // char at the new position supplies the next chunk's length, with the increment stepping
        // past that length char.
        String[] decoded = new String[39];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        int chunkLength = 13;
        int position = -1;
        int chunkKey = 98;
        boolean lastBlock = false;
        // The mask repeats every 7 chars and is combined with the block's chunk key, so char 8 of
        // a chunk in the first block is XORed with 98 ^ mask[1] = 98 ^ 24 = 122.
        int[] mask = {19, 24, 68, 25, 86, 18, 111};
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (chunkKey ^ mask[index % 7]));
                index++;
            } while (index < chars.length);
            // Interning makes repeated lookups of an entry return the same String instance.
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            // When the first block is used up, the loop switches to the second block with its own
            // starting length and chunk key; when the second block is used up, the loop ends.
            if (lastBlock) {
                break;
            }
            data = "";
            dataLength = data.length();
            chunkLength = 6;
            position = -1;
            chunkKey = 32;
            lastBlock = true;
        }
        ENCRYPTED_STRINGS = decoded;
        // Sized to match the decoded table so that any index valid in one array is valid in the
        // other.
        STRING_CACHE = new String[39];
        LOGGER = Logger.getInstance(LoginPanel.class);
    }

    /**
     * Creates a login panel bound to the current event-source state and consent handlers.
     *
     * @param source the shared event source synchronising login state
     * @param closeAction the callback run after the logged-in view is confirmed
     * @param context indicates which login flow the panel shows
     * @param userGreeting the user name shown in headline text
     * @param key seed from which the keys passed to nested calls are derived
     */
    public LoginPanel(@NotNull EventSource source, @NotNull Runnable closeAction, LoginContext context, @NotNull @NlsSafe String userGreeting, long key){
        super();
        // Each derived key comes from the incoming key XORed with its own constant, so different
        // nested calls never receive the same value.
        long consentKey = key ^ 0x5d82177cb45aL;
        long holderKey = key ^ 0x56ed648268bbL;
        long subscribeKey = key ^ 0x858ec7624e5L;
        long layoutKey = key ^ 0x4328ba06271dL;
        userName = userGreeting;
        manager = source;
        closeCallback = closeAction;

        // A simple login context skips the consent lookup. Otherwise the key is passed split into
        // its top 16 bits, middle 32 bits and low 16 bits; for 0x0001_00000002_0003 that is (char)
        // 1, 2 and (char) 3.
        Consent consent = (context == LoginContext.SimpleLoginContext) ? null :
                EvviTraDialogs.findFeedbackConsent((char) (consentKey >>> 48), (int) (consentKey << 16 >>> 32), (char) (consentKey << 48 >>> 48));
        // consentRequest must be set before buildLayout runs, because the logged-in card reads it
        // to choose between the consent component and a spacer.
        consentRequest = (consent != null) ? new ConsentHolder(consent, holderKey) : null;
        // Subscribed before the layout is built, while the login listener below is added only
        // after every card and its listeners are in place; both use the same derived key.
        manager.subscribe(new ContextListener(this), subscribeKey);
        buildLayout(context, layoutKey);
        this.setBackground(JBColor.background());
        source.subscribe(new LoginListener(this), subscribeKey);
        // With no current core state, the login flags are reset to four zero entries.
        if (CoreState.getCurrent() == null) {
            LoginState.setFlags(new int[4]);
        }
    }

    /**
     * dispose has no incoming key, so it starts from a fixed seed; it cancels the session service
     * first and then the login service, each only when isAuthorized reports the service present
     * and its check failing.
     */
    @Override
    public void dispose(){
        long key = 2281564427600L;
        long checkKey = key ^ 0x30408d3c8d2eL;
        long cancelKey = key ^ 0x47eb748bc833L;
        if (isAuthorized(checkKey, sessionService)) sessionService.cancel((char) (cancelKey >>> 48), (int) (cancelKey << 16 >>> 32), (char) (cancelKey << 48 >>> 48));
        if (isAuthorized(checkKey, loginService)) loginService.cancel((char) (cancelKey >>> 48), (int) (cancelKey << 16 >>> 32), (char) (cancelKey << 48 >>> 48));
    }

    /**
     * Rows are stacked in column 0 by incrementing gridy: header link box, application icon if one
     * loads, title, and finally the card panel.
     */
    private void buildLayout(LoginContext context, long key){
        long linkBoxKey = key ^ 0x102503a6388cL;
        long titleKey = key ^ 0x2ea407ed2ff3L;
        long stateKey = key ^ 0x1608802ed10bL;
        long loggedOutKey = key ^ 0x1fbdc65fbb8aL;
        long loggedInKey = key ^ 0xbc617e6cd3bL;
        long manualKey = key ^ 0x75ac1e2e3c2bL;
        long cardKey = key ^ 0x3cc0bac4d0c4L;
        long listenerKey = key ^ 0x4b70567003f8L;
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.NONE;

        gbc.anchor = GridBagConstraints.CENTER;
        gbc.weightx = 1.0;
        gbc.insets = JBInsets.emptyInsets();
        // Only the link box stretches horizontally; fill is reset right after so the icon and
        // title stay at their natural size.
        gbc.fill = GridBagConstraints.HORIZONTAL;
        add(createLinkBox(linkBoxKey), gbc);
        gbc.fill = GridBagConstraints.NONE;

        Icon applicationIcon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
        Icon loggedInIcon = AllIcons.General.SuccessLogin;
        JLabel iconLabel = new JLabel();

        // The icon row and its 24-pixel bottom gap are added only when the application icon loads,
        // so a missing icon leaves no empty row.
        if (applicationIcon != null) {
            gbc.gridy++;
            gbc.insets = JBUI.insetsBottom(24);
            iconLabel.setIcon(applicationIcon);
            add(iconLabel, gbc);
        }
        gbc.gridy++;
        gbc.insets = JBInsets.emptyInsets();

        String loginTitle = context.getTitle((char) (titleKey >>> 48), (int) (titleKey << 16 >>> 32), userName, (char) (titleKey << 48 >>> 48));
        JLabel titleLabel = new JLabel(loginTitle);
        titleLabel.setFont(JBFont.h1());
        add(titleLabel, gbc);

        // Runs on each reported state: LOGGED_IN shows the success icon and a greeting built from
        // the user name, and any other state restores the application icon, which may be null, and
        // the original title.
        manager.watchState(stateKey, state -> {
            iconLabel.setIcon((state == LoginState.LOGGED_IN) ? loggedInIcon : applicationIcon);
            titleLabel.setText((state == LoginState.LOGGED_IN)
                    ? IdeBundle.message(decrypt(-2076279870 + -(char) -16331, 2076279870 + (char) -31336, (int) 119136021501867L), userName)
                    : loginTitle);
        });

        // Built before the card layout so all three views exist when a card is chosen; the first
        // two cards are named by LoginState names, the third by a decoded name.
        JComponent loggedOutPanel = createStatusPanel(loggedOutKey);
        JComponent loggedInPanel = createLoggedInPanel((char) (loggedInKey >>> 48), (int) (loggedInKey << 16 >>> 32), (char) (loggedInKey << 48 >>> 48));
        JComponent manualPanel = createManualLoginPanel(manualKey);
        CardLayout cardLayout = new CardLayout();
        JPanel cardPanel = new JPanel(cardLayout);
        cardPanel.setOpaque(false);
        cardPanel.add(LoginState.LOGGED_OUT.name(), loggedOutPanel);
        cardPanel.add(LoginState.LOGGED_IN.name(), loggedInPanel);
        cardPanel.add(decrypt(-1854640500 - -(char) -19980, 1854640500 - (char) -14256, (int) key), manualPanel);
        // The initial card comes from the context and must match one of the three names added
        // above.
        cardLayout.show(cardPanel, context.getCardName(cardKey, manager));
        // The manual token flow gets a session listener and no card switching; other flows get a
        // ViewSwitcher that is both subscribed to events and registered as a state watcher, so
        // either path can change the visible card.
        if (context == LoginContext.ManualLoginContext) {
            manager.subscribe(new SessionListener(this), listenerKey);
        } else {
            ViewSwitcher switcher = new ViewSwitcher(this, cardLayout, cardPanel);
            manager.subscribe(switcher, listenerKey);
            manager.watchState(stateKey, switcher);
        }
        gbc.gridy++;
        // The card row alone gets weighty 1.0, so it takes all extra height while the rows above
        // keep their preferred height.
        gbc.fill = GridBagConstraints.BOTH;
        gbc.weighty = 1.0;
        add(cardPanel, gbc);
    }

    /**
     * The box has a fixed height of 75 and a width of 0, so its width comes entirely from the
     * horizontal fill set by buildLayout.
     */
    private JComponent createLinkBox(long key) {
        long listenerKey = key ^ 0x5b5555d63b74L;
        JBBox linkBox = JBBox.createHorizontalBox();
        linkBox.setMinimumSize(new Dimension(0, 75));
        linkBox.setPreferredSize(new Dimension(0, 75));
        linkBox.setOpaque(false);
        // The click uses a fixed seed and does nothing unless isAuthorized reports the login
        // service present with a failed check; in that case the login service is cancelled.
        ActionLink accountLink = new ActionLink(IdeBundle.message(decrypt(-1831703250 - -(char) -21793, -1831703250 - -(char) -908, (int) key)), ev -> {
            long seed = 95413453029315L;
            long checkKey = seed ^ 0x64949613a7bdL;
            long cancelKey = seed ^ 0x133f6fa4e2a0L;
            if (!isAuthorized(checkKey, loginService)) return;
            loginService.cancel((char) (cancelKey >>> 48), (int) (cancelKey << 16 >>> 32), (char) (cancelKey << 48 >>> 48));
        });
        // Starts hidden; the LinkListener subscribed below decides when the link appears.
        accountLink.setVisible(false);
        accountLink.setBorder(JBUI.Borders.empty(12));
        accountLink.setAlignmentX(0.0f);
        accountLink.setAlignmentY(0.0f);
        manager.subscribe(new LinkListener(this, accountLink), listenerKey);
        linkBox.add(accountLink);
        return linkBox;
    }

    private JComponent createLoggedInPanel(char keyHigh, int keyMiddle, char keyLow) {
        // Reassembles the key split by the caller: the high char moves to bits 48 to 63, the int
        // is shifted left 32 and back right 16 into bits 16 to 47 (dropping its sign extension),
        // and the low char fills bits 0 to 15.
        long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        long buttonKey = key ^ 0x6486c4b7489eL;
        long statusBarKey = key ^ 0x68c09979b643L;
        JPanel loggedPanel = new JPanel(new GridBagLayout());
        loggedPanel.setOpaque(false);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.fill = GridBagConstraints.NONE;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.weightx = 1.0;
        gbc.insets = JBUI.insetsTop(22);
        // Either the consent component or a 40-pixel strut goes in the first row, keeping the
        // logout button at a similar height in both cases.
        if (consentRequest != null) loggedPanel.add(consentRequest, gbc);
        else loggedPanel.add(Box.createVerticalStrut(40), gbc);
        gbc.gridy++;
        gbc.insets = JBUI.insetsTop(26);
        // The button's action calls onSessionChanged with a fixed key, which sends the consent
        // answer and then runs the close callback.
        JButton logoutButton = ButtonFactory.create(IdeBundle.message(decrypt(-2037089940 + -(char) -29773, 2037089940 + (char) -1821, (int) key)), buttonKey, ev -> {
            long confirmKey = 0x3ef827f55941L ^ 0x1154a163d0eaL;
            onSessionChanged((char) (confirmKey >>> 48), (int) (confirmKey << 16 >>> 32), (char) (confirmKey << 48 >>> 48));
        });
        logoutButton.setPreferredSize(new JBDimension(121, 38));
        logoutButton.setMinimumSize(new JBDimension(121, 38));
        loggedPanel.add(logoutButton, gbc);
        // The weighted glue row absorbs the spare height, pushing the status bar to the
        // bottom-left corner with 20-pixel left and bottom insets.
        gbc.gridy++;
        gbc.weighty = 1.0;
        gbc.insets = JBInsets.emptyInsets();
        loggedPanel.add(Box.createGlue(), gbc);
        gbc.gridy++;
        gbc.weighty = 0.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = JBUI.insets(0, 20, 20, 0);
        FilterStatusBar statusBar = new FilterStatusBar((char) (statusBarKey >>> 48), (int) (statusBarKey << 16 >>> 32), (char) (statusBarKey << 48 >>> 48), manager);
        statusBar.setOpaque(false);
        loggedPanel.add(statusBar, gbc);
        return loggedPanel;
    }

    void onSessionChanged(char keyHigh, int keyMiddle, char keyLow) {
        // The rebuilt key is XORed once more before being split again for the consent holder.
        long key = ((long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48) ^ 0x69cadcfb1c1bL;
        // Consent is sent before the close callback runs, so the answer goes out even though the
        // dialog closes right after.
        if (consentRequest != null) consentRequest.send((char) (key >>> 48), (int) (key << 16 >>> 32), (char) (key << 48 >>> 48));
        closeCallback.run();
    }

    private JComponent createManualLoginPanel(long key) {
        long buttonKey = key ^ 0x1aeccd7fb98eL;
        long listenerKey = key ^ 0x3edc485e3fd3L;
        JPanel loginPanel = new JPanel(new GridBagLayout());
        loginPanel.setOpaque(false);
        // Anchor 10 and fill 1 are GridBagConstraints.CENTER and BOTH, so each row's component
        // fills its cell unless a row overrides this.
        GridBag gbc = new GridBag().setDefaultAnchor(10).setDefaultFill(1).setDefaultWeightX(1.0).setDefaultInsets(JBInsets.emptyInsets());
        JEditorPane infoPane = new JEditorPane();
        infoPane.setEditable(false);
        infoPane.setContentType(decrypt(-1889898330 - -(char) -21502, 1889898330 - (char) -4010, (int) key));
        infoPane.setOpaque(false);
        // Links in the info pane go to a handler that keeps a reference to both this panel and the
        // pane.
        infoPane.addHyperlinkListener(new HyperlinkHandler(this, infoPane));
        infoPane.setAlignmentX(0.5f);
        JBTextField tokenField = new JBTextField();
        FieldStyler.apply(tokenField);
        tokenField.setAlignmentX(0.5f);
        tokenField.getEmptyText().setText(IdeBundle.message(decrypt(-1889898330 - -(char) -21495, 1889898330 - (char) -18153, (int) key)));
        tokenField.setOpaque(false);
        // The field has both a key listener and a document listener bound to this panel, so
        // keystrokes and text edits are handled separately.
        tokenField.addKeyListener(new KeyHandler(this, tokenField));
        tokenField.getDocument().addDocumentListener(new DocumentHandler(this, tokenField));
        // Submitting reads the field at click time and passes a fixed key.
        JButton submitButton = ButtonFactory.create(IdeBundle.message(decrypt(-1889898330 - -(char) -21496, -1889898330 - -(char) -24424, (int) key)), buttonKey, ev -> submitLogin(tokenField, 0x5e7efb24c29L ^ 0x2184e8003fd0L));
        submitButton.setPreferredSize(new JBDimension(121, 38));
        submitButton.setMinimumSize(new JBDimension(121, 38));
        // Both listeners share one derived key; the state listener can reach the info pane, field
        // and button, while the field listener sees only the field.
        manager.subscribe(new StateListener(this, infoPane, tokenField, submitButton), listenerKey);
        manager.subscribe(new FieldListener(this, tokenField), listenerKey);
        // Rows get wide side insets of 120 and 150 pixels to narrow the pane and field; the button
        // is kept at its preferred size, and the last glue row takes the remaining height.
        loginPanel.add(infoPane, gbc.nextLine().next().insets(20, 120, 0, 120));
        loginPanel.add(tokenField, gbc.nextLine().next().insets(22, 150, 0, 150));
        loginPanel.add(submitButton, gbc.nextLine().next().insetTop(25).fillCellNone().weightx(0.0));
        loginPanel.add(Box.createVerticalGlue(), gbc.nextLine().next().weighty(1.0));
        return loginPanel;
    }

    private void submitLogin(JTextComponent tokenField, long key) {
        long checkKey = key ^ 0x1630bd58ab87L;
        long validationKey = key ^ 0x42b0adabc968L;
        long submitKey = key ^ 0x53303a1b65eL;
        // A missing login service, or one whose check passes, stops the submission and shows a
        // validation message on the field.
        if (!isAuthorized(checkKey, loginService)) {
            setValidationInfo(validationKey, tokenField, IdeBundle.message(decrypt(129103950 + 10099, -129103950 - 4894, (int) key)));
            return;
        }
        // Leading and trailing blanks are removed before submitting, so "  abc " is sent as "abc";
        // the usage tracker is flushed only after a submission.
        loginService.submit(tokenField.getText().trim(), submitKey);
        ScopeTracker.getInstance().flush();
    }

    // Stores the validation message on the component's client properties, or clears it when null
    private static void setValidationInfo(long key, @Nls @Nullable JComponent targetComponent, @Nls @Nullable String message) {
        // Writes two client properties: the first gets a fixed decoded value when a message is
        // given and null when the message is null, and the second holds the message itself.
        targetComponent.putClientProperty(decrypt(-1441114650 - 32574, -1441114650 - 22090, (int) key),
                message != null ? decrypt(-1441114650 - 32575, 1441114650 + (char) -27613, (int) key) : null);
        targetComponent.putClientProperty(decrypt(-1441114650 - 32576, 1441114650 + 23372, (int) key), message);
    }

    private static Popup createPopup(JComponent component, JComponent panel){
        // Centres the popup horizontally over the component and places its bottom 5 pixels above
        // the component's top; for a width of 200 and a panel of 80 by 30 the local point is (60,
        // -35) before conversion to screen coordinates.
        Dimension preferredSize = panel.getPreferredSize();
        int x = component.getSize().width / 2 - preferredSize.width / 2;
        int y = -preferredSize.height - 5;
        Point location = new Point(x, y);
        SwingUtilities.convertPointToScreen(location, component);
        return PopupFactory.getSharedInstance().getPopup(component, panel, location.x, location.y);
    }

    private JComponent createStatusPanel(long key) {
        long accountKey = key ^ 0x6b379d1311eaL;
        long listenerKey = key ^ 0x54cd902fb872L;
        JPanel statusPanel = new JPanel(new GridBagLayout());
        statusPanel.setOpaque(false);
        // Anchor 10 is CENTER and fill 0 is NONE; the outer columns have weight 1.0 and the middle
        // column weight 0.0, so the glue on each side keeps the account panel centred.
        GridBag gridBag = new GridBag().setDefaultAnchor(10).setDefaultFill(0)
                .setDefaultWeightX(0, 1.0).setDefaultWeightX(1, 0.0).setDefaultWeightX(2, 1.0).setDefaultWeightY(0.0);
        JComponent accountPanel = createAccountPanel((char) (accountKey >>> 48), (int) (accountKey << 16 >>> 32), (char) (accountKey << 48 >>> 48));
        JLabel statusLabel = new JLabel(IdeBundle.message(decrypt(1462347990 + (char) -3542, -1462479060 - -(char) -2173, (int) key)));
        statusLabel.setForeground(ButtonFactory.TEXT_COLOR);
        ActionLink refreshLink = new ActionLink(IdeBundle.message(decrypt(1462347990 + (char) -3541, 1462479060 - (char) -21630, (int) key)), ev -> {
            // The click submits a Runnable to the application executor through a resolved method;
            // the Runnable gets a URL from a resolved static method and opens it in the browser,
            // logging an IOException and rethrowing any other throwable unchecked.
            try {
                long seed = 115725423754739L;
                ExecutorService executor = AppExecutorUtil.getAppExecutorService();
                Object[] arguments = ReflectionHelper.pack((Runnable) () -> {
                    try {
                        long browseSeed = 59176536244445L;
                        long urlKey = browseSeed ^ 0x6963ca78ef60L;
                        try {
                            Object[] urlArguments = ReflectionHelper.pack((char) (urlKey >>> 48), (int) (urlKey << 16 >>> 32), (char) (urlKey << 48 >>> 48));
                            Method urlMethod = ReflectionHelper.resolve(36456209999878210L, browseSeed);
                            String url;
                            try {
                                url = (String) urlMethod.invoke(null, urlArguments);
                            } catch (InvocationTargetException e) {
                                // Unwraps the reflective wrapper so the call's own exception
                                // reaches the IOException handler or rethrow.
                                throw e.getTargetException();
                            }
                            BrowserUtil.browse(url);
                        } catch (IOException e) {
                            LOGGER.error(decrypt(476832660 + (char) -30368, -476832660 - 17699, (int) browseSeed), e);
                        }
                    } catch (Throwable thrown) {
                        throw rethrow(thrown);
                    }
                });
                Method executeMethod = ReflectionHelper.resolve(4447542856122607893L, seed);
                try {
                    executeMethod.invoke(executor, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        });
        // Opens a fixed decoded address in the browser.
        ActionLink dataLink = new ActionLink(IdeBundle.message(decrypt(1462347990 + (char) -3536, 1462479060 - (char) -15728, (int) key)),
                ev -> BrowserUtil.browse(decrypt(-1628675820 - 29862, 1628675820 + (char) -12420, (int) 34817671135302L)));
        // Alignment 10 is SwingConstants.LEADING, placing the spinner icon and text at the label's
        // leading edge.
        JLabel cancelLabel = new JLabel(IdeBundle.message(decrypt(1462347990 + (char) -3535, 1462479060 - (char) -3466, (int) key)), AnimatedIcon.Default.INSTANCE, 10);
        // Cancels the session service when present and its check fails, resets the usage tracker
        // and asks the event source to show again with true and no extra argument.
        ActionLink cancelLink = new ActionLink(IdeBundle.message(decrypt(1462347990 + (char) -3538, -1462479060 - -(char) -6600, (int) key)), ev -> {
            long seed = 14498958141284L;
            long checkKey = seed ^ 0x3f7c77d53f1aL;
            long cancelKey = seed ^ 0x48d78e627a07L;
            long showKey = seed ^ 0x797265292115L;
            if (isAuthorized(checkKey, sessionService)) sessionService.cancel((char) (cancelKey >>> 48), (int) (cancelKey << 16 >>> 32), (char) (cancelKey << 48 >>> 48));
            ScopeTracker.getInstance().reset();
            manager.show(true, showKey, null);
        });
        JBBox refreshBox = JBBox.createHorizontalBox();
        refreshBox.add(cancelLabel);
        refreshBox.add(Box.createHorizontalStrut(5));
        refreshBox.add(cancelLink);
        // Hidden until the StatusListener subscribed below makes it visible.
        refreshBox.setVisible(false);
        manager.subscribe(new StatusListener(this, refreshBox), listenerKey);
        JBBox statusBox = JBBox.createHorizontalBox();
        statusBox.add(statusLabel);
        statusBox.add(Box.createHorizontalStrut(5));
        statusBox.add(refreshLink);
        statusBox.setBorder(JBUI.Borders.empty());
        statusPanel.add(Box.createHorizontalGlue(), gridBag.nextLine().next());
        statusPanel.add(accountPanel, gridBag.next().insets(JBUI.insetsTop(32)));
        statusPanel.add(Box.createHorizontalGlue(), gridBag.next());
        // The status and refresh rows span all three columns, and the weighted glue row above the
        // data link pushes that link to the bottom edge.
        statusPanel.add(statusBox, gridBag.nextLine().next().coverLine(3).insetTop(22));
        statusPanel.add(refreshBox, gridBag.nextLine().next().coverLine(3).insetTop(25));
        statusPanel.add(Box.createVerticalGlue(), gridBag.nextLine().next().coverLine(3).weighty(1.0));
        statusPanel.add(dataLink, gridBag.nextLine().next().coverLine(3).insetBottom(16));
        return statusPanel;
    }

    /**
     * The generic account button is added at once; loaded accounts are appended later by the
     * callback, which returns early for an empty list and otherwise adds a captioned separator and
     * a row of per-account buttons.
     */
    @NotNull
    private JComponent createAccountPanel(char keyHigh, int keyMiddle, char keyLow) {
        long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        long buttonKey = key ^ 0x1bca881d2fc5L;
        long loadKey = key ^ 0x6633bdfea780L;
        JPanel accountPanel = new JPanel(new GridBagLayout());
        accountPanel.setOpaque(false);
        accountPanel.setBorder(JBUI.Borders.empty());
        GridBag gridBag = new GridBag().setDefaultWeightX(1.0).setDefaultFill(2).setDefaultPaddingX(0).setDefaultInsets(JBUI.emptyInsets());
        JButton accountButton = ButtonFactory.create(IdeBundle.message(decrypt(-902154810 + -(char) -21801, -902154810 + -(char) -21661, (int) key)), buttonKey, ev -> {
            long selectKey = 0x21210640e2aaL ^ 0x615ad211532bL;
            // The generic button passes a null account, which onAccountSelected reports with a
            // fixed option name.
            onAccountSelected(null, (char) (selectKey >>> 48), ev, (int) (selectKey << 16 >>> 32), (char) (selectKey << 48 >>> 48));
        });
        accountButton.setPreferredSize(new JBDimension(230, 38));
        accountButton.setMinimumSize(new JBDimension(230, 38));
        accountPanel.add(accountButton, gridBag.nextLine().next());
        loadAccounts(loadKey, (Consumer<List>) accounts -> {
            try {
                long seed = 95834995619541L;
                long separatorKey = seed ^ 0x49a23b04ce7eL;
                Object[] arguments = ReflectionHelper.emptyArguments();
                Method emptyCheck = ReflectionHelper.resolve(-678775655562734201L, seed);
                boolean empty;
                try {
                    // The emptiness check on the loaded list goes through a resolved method; a
                    // true result adds nothing, so the panel keeps only the generic button.
                    empty = (Boolean) emptyCheck.invoke(accounts, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (empty) return;
                accountPanel.add(createSeparator(separatorKey), gridBag.nextLine().next().insets(5, 0, 5, 0));
                JBBox accountBox = createAccountBox();
                accounts.forEach((Consumer<Pair>) account -> {
                    long accountButtonKey = 0x3860d4997026L ^ 0x3e8004550319L;
                    // Glue goes in only between buttons, so three accounts give button, glue,
                    // button, glue, button.
                    if (accountBox.getComponentCount() > 0) {
                        accountBox.add(Box.createHorizontalGlue());
                    }
                    accountBox.add(createAccountButton(accountButtonKey, (vZ) account.first, (Image) account.second));
                });
                accountPanel.add(accountBox, gridBag.nextLine().next());
                // Components are added after the panel is already shown, so layout is revalidated
                // to make them appear.
                revalidate();
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        });
        return accountPanel;
    }

    /**
     * Creates the horizontal row that holds the per-account buttons.
     */
    @NotNull
    private static JBBox createAccountBox() {
        return new AccountBox(0);
    }

    private JComponent createAccountButton(long key, vZ account, Image accountIcon) {
        try {
            JButton button = new AccountButton(this);
            AccessibleContext accessibleContext = button.getAccessibleContext();
            Object[] arguments = ReflectionHelper.emptyArguments();
            // The accessible name comes from a resolved method invoked on the account with no
            // arguments.
            Method nameMethod = ReflectionHelper.resolve(8311300781203394467L, key);
            String accessibleName;
            try {
                accessibleName = (String) nameMethod.invoke(account, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            accessibleContext.setAccessibleName(accessibleName);
            // A null image, as returned by loadAccountIcon on failure, falls back to the warning
            // icon.
            Icon icon = (accountIcon != null) ? new ImageIcon(accountIcon) : AllIcons.General.NotificationWarning;
            button.setIcon(icon);
            button.setOpaque(false);
            // Cursor 12 is Cursor.HAND_CURSOR.
            button.setCursor(Cursor.getPredefinedCursor(12));
            button.setContentAreaFilled(false);
            button.addActionListener(ev -> {
                long selectKey = 0x1cc20553eeffL ^ 0x5cb9d1025f7eL;
                onAccountSelected(account, (char) (selectKey >>> 48), ev, (int) (selectKey << 16 >>> 32), (char) (selectKey << 48 >>> 48));
            });
            Dimension currentPreferredSize = button.getPreferredSize();
            // Only the width is forced to 30; the preferred height stays as computed.
            currentPreferredSize.width = 30;
            button.setPreferredSize(currentPreferredSize);
            return button;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Loads the accounts with a 5 second timeout, resolves their icons off the EDT and hands the pairs to the consumer on the EDT
    private void loadAccounts(long key, Consumer consumer) {
        // Each stage is invoked on the result of the one before: first with 5000 and MILLISECONDS,
        // then with a Throwable-to-List function, then with a mapping function and the application
        // executor, and last with the consumer and the EDT executor. Each
        // InvocationTargetException is unwrapped so the underlying exception propagates.
        try {
            CompletableFuture future = manager.loadAccountsFuture();
            Object[] timeoutArguments = ReflectionHelper.pack(5000L, TimeUnit.MILLISECONDS);
            Method timeoutMethod = ReflectionHelper.resolve(4699195957140539863L, key);
            Object withTimeout;
            try {
                withTimeout = timeoutMethod.invoke(future, timeoutArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // On an error the function returns a list from a resolved static method instead, so
            // later stages still receive a list.
            Object[] fallbackArguments = ReflectionHelper.pack((Function<Throwable, List>) error -> {
                try {
                    long seed = 41229331711078L;
                    Object[] emptyArguments = ReflectionHelper.emptyArguments();
                    Method fallbackMethod = ReflectionHelper.resolve(-4312684734507478364L, seed);
                    try {
                        return (List) fallbackMethod.invoke(null, emptyArguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            });
            Method fallbackHandler = ReflectionHelper.resolve(4699286485791525688L, key);
            Object withFallback;
            try {
                withFallback = fallbackHandler.invoke(withTimeout, fallbackArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Each account is paired with its icon even when loading the icon fails, so the pair's
            // second element may be null.
            Object[] mapArguments = ReflectionHelper.pack((Function<List, List>) accounts -> ContainerUtil.map(accounts, account -> {
                Image accountIcon = loadAccountIcon((vZ) account, 0x6041d8e63fb2L ^ 0xc7d76ecac5bL);
                return new Pair(account, accountIcon);
            }), AppExecutorUtil.getAppExecutorService());
            Method mapMethod = ReflectionHelper.resolve(4699316032351151966L, key);
            Object mapped;
            try {
                mapped = mapMethod.invoke(withFallback, mapArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] consumeArguments = ReflectionHelper.pack(consumer, EdtExecutorService.getInstance());
            Method consumeMethod = ReflectionHelper.resolve(4683959241185511823L, key);
            try {
                consumeMethod.invoke(mapped, consumeArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static Image loadAccountIcon(vZ account, long key){
        try {
            String imageUrl;
            // The dark theme and the light theme each read the image address through their own
            // resolved method on the account.
            if (UIUtil.isUnderDarcula()) {
                Object[] arguments = ReflectionHelper.emptyArguments();
                Method darkUrlMethod = ReflectionHelper.resolve(-7818018651107317533L, key);
                try {
                    imageUrl = (String) darkUrlMethod.invoke(account, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } else {
                Object[] arguments = ReflectionHelper.emptyArguments();
                Method urlMethod = ReflectionHelper.resolve(-7818092988924033769L, key);
                try {
                    imageUrl = (String) urlMethod.invoke(account, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            try {
                String imageSource = imageUrl;
                // One particular decoded value is swapped for another decoded value that is parsed
                // as inline SVG bytes in UTF-8; any other value is loaded from the address as a
                // URL.
                if (imageSource.equals(decrypt(-1375055370 - -(char) -21039, -1375055370 - -27252, (int) key)))
                { imageSource = decrypt(-1375055370 - -(char) -21040, -1375055370 - -29176, (int) key);
                return SVGLoader.load(
                            new ByteArrayInputStream(imageSource.getBytes(StandardCharsets.UTF_8)), 1.0f);
                }
                return SVGLoader.load(new URL(imageUrl), 1.0f);
            } catch (IOException e) {
                // An IOException is logged as a warning that includes the address, any other
                // exception as an error; both fall through to return null.
                LOGGER.warn(decrypt(-1375055370 - -(char) -21041, 1375055370 - 23305, (int) key) + imageUrl, e);
            } catch (Exception e) {
                LOGGER.error(decrypt(-1375055370 - -(char) -21042, -1375055370 - -24196, (int) key), e);
            }
            return null;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void onAccountSelected(vZ account, char keyHigh, ActionEvent event, int keyMiddle, char keyLow) {
        try {
            // The key is rebuilt from its three parts exactly as in createLoggedInPanel.
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long selectKey = key ^ 0x386afa99d616L;
            long recordKey = key ^ 0x45fdae058057L;
            // Selection goes to the event source before the usage record, and a null account is
            // passed through as is.
            manager.select(selectKey, account);
            String selectionOption;
            if (account == null) {
                // The generic button reports a fixed option name; a real account reports the name
                // returned by a resolved method on it.
                selectionOption = decrypt(-732812370 - 19971, -732812370 - 22131, (int) key);
            } else {
                Object[] arguments = ReflectionHelper.emptyArguments();
                Method nameMethod = ReflectionHelper.resolve(-5628697720790670688L, key);
                try {
                    selectionOption = (String) nameMethod.invoke(account, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The usage record carries the login screen and dialog ids, the option name and the
            // input event built from the click.
            ScopeTracker.getInstance().record((char) (recordKey >>> 48), (int) (recordKey << 16 >>> 32), (char) (recordKey << 48 >>> 48),
                    ScreenType.LoginDialog, DialogId.LoginDialog, selectionOption, FusInputEvent.from(event));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private static JComponent createSeparator(long key){
        SeparatorWithText separator = new SeparatorWithText();
        // The caption text is centred in the separator line.
        separator.setCaption(IdeBundle.message(decrypt(1775867430 + (char) -16806, -1775867430 + -(char) -25802, (int) key)));
        separator.setCaptionCentered(true);
        separator.setFont(JBFont.regular());
        return separator;
    }

    private void showHint(@NotNull @Nls String message, @NotNull JComponent targetComponent) {
        JPanel hintPanel = new JPanel();
        JLabel messageLabel = new JLabel(message);
        hintPanel.add(messageLabel);
        hintPanel.setBackground(JBColor.background());
        hintPanel.setBorder(JBUI.Borders.customLine(JBColor.gray));

        Popup popup = createPopup(targetComponent, hintPanel);
        popup.show();

        // The Alarm is tied to this panel's lifetime and hides the popup after 3000 milliseconds.
        Alarm disposal = new Alarm(this);
        disposal.addRequest(() -> popup.hide(), 3000);
    }

    /**
     * Checks whether the service is present and its check reports {@code false}.
     *
     * @param key the key from which the check's arguments are derived
     * @param authorizer the service to check, may be {@code null}
     * @return {@code true} if the service is present and its check returns {@code false}
     */
    private static boolean isAuthorized(long key, Authorizer authorizer) {
        // A null service yields false at once; otherwise the result is the negation of the
        // service's check, so a check that returns false makes this return true.
        long checkKey = key ^ 0x12dc7206975bL;
        if (authorizer == null) return false;
        return !authorizer.check((char) (checkKey >>> 48), (int) (checkKey << 16 >>> 32), (char) (checkKey << 48 >>> 48));
    }

    // Decodes and caches the encrypted string selected by the given values
    private static String decrypt(int first, int second, int key) {
        // The low 16 bits of first ^ key ^ 0x6c3e select the entry, and they must fall within 0 to
        // 38 to index both tables.
        int index = (first ^ key ^ 0x6c3e) & 0xffff;
        if (STRING_CACHE[index] == null) {
            char[] chars = ENCRYPTED_STRINGS[index].toCharArray();
            // The low byte of the entry's first char picks an offset from the substitution table
            // before any char is changed.
            int offset = SUBSTITUTION[chars[0] & 0xff];
            int mixed = second ^ key;
            // The low byte of second ^ key drives even positions and the next byte drives odd
            // positions, each minus the offset and wrapped into 0 to 255; a byte of 16 with an
            // offset of 20 gives -4, which becomes 252.
            int evenKey = (mixed & 0xff) - offset;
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
                    // After each char, its key is rotated right by 3 within 8 bits and XORed with
                    // the decoded char; 252 (11111100) rotates to 159 (10011111) before the XOR.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            STRING_CACHE[index] = new String(chars).intern();
        }
        return STRING_CACHE[index];
    }

    // Throws the given throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so checked throwables escape without being
        // declared; the RuntimeException return type lets callers write throw rethrow(t) so the
        // compiler treats the branch as ending.
        throw (T) thrown;
    }
}
