package com.a.a.a.i.subscription;

import com.app.plugin.license.ui.AppHost;
import com.app.plugin.license.ui.FeedbackConfig;
import com.app.plugin.license.ui.LicenseMode;
import com.a.a.a.jsonbind.AccountState;
import com.a.a.a.jsonbind.CategoryType;
import com.a.a.a.jsonbind.LicenseKind;
import com.a.a.a.jsonbind.LicenseRecord;
import com.a.a.a.jsonbind.LicenseRequest;
import com.a.a.a.jsonbind.NotificationPoller;
import com.a.a.a.jsonbind.ReflectionHelper;
import com.a.a.a.usage.DialogId;
import com.a.a.a.usage.ScreenType;
import com.a.a.a.usage.UsageEvent;
import com.a.a.a.usage.UsageEventLogger;
import com.plugin.app.core.AppContext;
import com.plugin.app.core.ActivationException;
import com.plugin.app.core.Messages;
import com.plugin.app.core.Channel;
import com.plugin.app.core.Job;
import com.evvitra.plugin.core.dialogs.DefaultEventSource;
import com.evvitra.plugin.core.dialogs.EventSource;
import com.evvitra.plugin.core.dialogs.LoginState;
import com.plugin.shared.model.Descriptor;
import com.intellij.ide.BrowserUtil;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.net.HttpConfigurable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TrialController {
    private static final Logger LOG;
    @NotNull
    private final EventSource licenseState;
    private final List<Consumer<String>> listeners;
    @NotNull
    final Runnable onComplete;
    @NotNull
    final UsageEventLogger usageTracker;
    @NotNull
    private final AppHost host;
    @Nullable
    LicenseMode trialDialog;
    private static final String[] ENCRYPTED_STRINGS;
    private static final String[] STRING_CACHE;

    // Decodes the packed string table.
    static {
        long seed = 32240764299911L;
        String[] decoded = new String[20];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char segmentLength = '\u0018';
        int offset = -1;
        int key = 30;
        boolean lastPart = false;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + segmentLength).toCharArray();
            int position = 0;
            do {
                int mask;
                switch (position % 7) {
                    case 0:
                        mask = 83;
                        break;
                    case 1:
                        mask = 1;
                        break;
                    case 2:
                        mask = 8;
                        break;
                    case 3:
                        mask = 56;
                        break;
                    case 4:
                        mask = 10;
                        break;
                    case 5:
                        mask = 98;
                        break;
                    default:
                        mask = 110;
                        break;
                }
                chars[position] = (char) (chars[position] ^ (key ^ mask));
                position++;
            } while (position < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += segmentLength) < packedLength) {
                segmentLength = packed.charAt(offset);
                continue;
            }
            if (lastPart) {
                break;
            }
            packed = "";
            packedLength = ""
                    .length();
            segmentLength = '\u000f';
            offset = -1;
            key = 12;
            lastPart = true;
        }
        ENCRYPTED_STRINGS = decoded;
        STRING_CACHE = new String[20];
        LOG = Logger.getInstance(decrypt(-1555145550 + -(char) -31025, 1555145550 + (char) -12426, (int) seed));
    }

    public TrialController(@NotNull AppHost host, @NotNull UsageEventLogger usageTracker, @NotNull Runnable onComplete) {
        if (host == null) {
            reportNull(0);
        }

        if (usageTracker == null) {
            reportNull(1);
        }

        if (onComplete == null) {
            reportNull(2);
        }

        this.listeners = new ArrayList<>();
        this.host = host;
        this.licenseState = new DefaultEventSource(host.getEventContext(), CategoryType.OTHER);
        this.onComplete = onComplete;
        this.usageTracker = usageTracker;
    }

    @Nullable
    public LicenseMode getTrialDialog() {
        return this.trialDialog;
    }

    @NlsSafe
    @NotNull
    public String getFullApplicationName() {
        String fullApplicationName = ApplicationInfoImpl.getShadowInstance().getFullApplicationName();
        if (fullApplicationName == null) {
            reportNull(3);
        }

        return fullApplicationName;
    }

    @NotNull
    public String getVersionName() {
        String versionName = ApplicationInfoImpl.getShadowInstance().getVersionName();
        if (versionName == null) {
            reportNull(4);
        }

        return versionName;
    }

    public List createActions(char keyHigh, int keyMiddle, char keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            String flag = FlowGuard.value();
            AbstractAction upgradeAction = new ContinueAction(this,
                    Messages.message(decrypt(1372433970 + 26858, -1372433970 + -(char) -29747, (int) key), new Object[0]));
            RunAction continueAction = new RunAction(this,
                    Messages.message(decrypt(1372433970 + 26859, 1372433970 + 24539, (int) key), new Object[0]));
            AbstractAction activateAction = new ActivateAction(this,
                    Messages.message(decrypt(1372433970 + 26860, -1372433970 + -(char) -21682, (int) key), this.getVersionName()));
            Channel channel = this.host.getChannel();
            if (flag == null) {
                if (channel != null && channel.canActivate()) {
                    activateAction.putValue(decrypt(1372433970 + 26861, -1372433970 + -(char) -22778, (int) key), true);
                    // The list is built by a method resolved from a key
                    Object[] arguments = ReflectionHelper.args(new Action[]{activateAction, upgradeAction, continueAction});
                    Method method = ReflectionHelper.resolve(7504737294778073640L, key);
                    try {
                        return (List) method.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }

                upgradeAction.putValue(decrypt(1372433970 + 26854, -1372433970 + -(char) -19100, (int) key), true);
            }

            Action[] actions = new Action[2];
            actions[0] = upgradeAction;
            actions[1] = continueAction;
            Object[] arguments = ReflectionHelper.args(actions);
            Method method = ReflectionHelper.resolve(7504737294778073640L, key);
            try {
                return (List) method.invoke(null, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void openPurchasePage(long key) {
        this.usageTracker.logDetail(key ^ 0x7b379f5371a5L, ScreenType.StartTrialDialog, DialogId.TrialWizard);
        BrowserUtil.browse(AppContext.getInstance().getUrls().getPurchaseUrl(this.host.getChannel(), false));
    }

    public void startTrial(long activationTimeOutMs, Runnable invoke, Runnable callback) {
        long startKey = activationTimeOutMs ^ 0xde0497c030L;
        long backgroundKey = activationTimeOutMs ^ 0x2cf07dff5c2eL;
        this.usageTracker.logStart(startKey);
        invoke.run();
        runInBackground(() -> {
            long key = 0x9ab14554079L ^ 0x2f510ab2be99L;
            return requestTrial((char) (int) (key >>> 48), (int) (key << 16 >>> 32), (char) (int) (key << 48 >>> 48));
        }, (Consumer<TrialResult>) result -> {
            long key = 81384909395088L;
            long errorKey = key ^ 0x6e159195347dL;
            long pageKey = key ^ 0x45aae2882e48L;
            String flag = FlowGuard.value();
            if (flag != null) {
                return;
            }

            if (result.state == null) {
                LOG.error(decrypt(-425846430 + -(char) -4760, 425846430 + (char) -24135, (int) key));
                this.reportError(Messages.message(decrypt(-425846430 + -(char) -4755, -425977500 - -(char) -4874, (int) key),
                        new Object[0]), UsageEvent.Other, errorKey);
                return;
            }

            try {
                this.host.applyLicense(this.host.getChannel(), result.license);
                this.onComplete.run();
                this.openTrialPage(pageKey);
                this.host.setPending(false);
            } catch (Exception e) {
                LOG.error(e);
                this.reportError(e.getMessage(), UsageEvent.Other, errorKey);
            } finally {
                callback.run();
            }
        }, (Consumer<Exception>) error -> {
            long key = 0x7174f0b32a77L ^ 0x556587bb4a9aL;
            String flag = FlowGuard.value();
            LOG.error(error);
            String message = error.getMessage();
            boolean notSupported;
            if (flag != null) {
                notSupported = error instanceof ActivationException;
            } else {
                if (error instanceof ActivationException) {
                    ActivationException ex = (ActivationException) error;
                    if (!StringUtil.isEmpty(ex.getUserMessage())) {
                        message = ex.getUserMessage();
                    }
                }

                notSupported = error instanceof LicenseNotFoundException;
            }

            UsageEvent event;
            if (notSupported) {
                event = UsageEvent.TrialNotSupported;
            } else {
                event = UsageEvent.Other;
            }

            this.reportError(message, event, key);
            callback.run();
        }, backgroundKey);
    }

    private void openTrialPage(long applicationStartedTime) {
        long urlKey = applicationStartedTime ^ 0x6d708865b089L;
        String flag = FlowGuard.value();
        AppContext context = AppContext.getInstance();
        String activationCounter = Integer.toString(context.getSettings().getActivationCount());
        Channel channel = this.host.getChannel();
        String app;
        if (flag == null && channel == null) {
            app = null;
        } else {
            app = channel.getId();
        }

        String firstName = this.licenseState.getConfig().getName();
        String productId = context.getUrls().getTrialLinks().build(app, activationCounter, urlKey, firstName);
        if (flag == null && productId == null) {
            return;
        }

        BrowserUtil.browse(productId);
    }

    public void openProxySettings(JComponent component, long key) {
        this.usageTracker.logWithPayload(ScreenType.StartTrialDialog, key ^ 0x337a9b7fa225L);
        HttpConfigurable.editConfigurable(component);
    }

    public void addErrorListener(Consumer listener, long key) {
        try {
            List target = this.listeners;
            Object[] arguments = ReflectionHelper.args(listener);
            Method method = ReflectionHelper.resolve(-368412059985187425L, key);
            try {
                method.invoke(target, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private TrialResult requestTrial(char keyHigh, int keyMiddle, char keyLow) throws ActivationException {
        try {
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long trialKey = key ^ 0x516f33bb277cL;
            long infoKey = key ^ 0x84c2d914ef7L;
            String flag = FlowGuard.value();
            if (flag == null && this.licenseState.getLoginState() == LoginState.LOGGED_IN) {
                NotificationPoller tlicense = findTrialLicense(trialKey, this.host);
                if (tlicense == null) {
                    throw new LicenseNotFoundException(
                            Messages.message(decrypt(518512920 - 24464, -518512920 - -6868, (int) key), new Object[0]));
                }
                FeedbackConfig config = this.licenseState.getConfig();
                LicenseKind kind = LicenseKind.TRIAL;
                Object[] arguments = ReflectionHelper.noArgs();
                Method method = ReflectionHelper.resolve(-99000507764135902L, key);
                List list;
                try {
                    list = (List) method.invoke(null, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                tlicense.submit(new LicenseRequest(config, kind, list));
                AccountState licenseStatus = tlicense.getState();
                return new TrialResult(tlicense, licenseStatus);
            }

            LicenseRecord licenseInfo = findLicenseInfo(this.host, infoKey);
            if (flag == null) {
                if (licenseInfo == null) {
                    throw new LicenseNotFoundException(
                            Messages.message(decrypt(518512920 - 24461, -518512920 - 5263, (int) key), new Object[0]));
                }
                licenseInfo.update(licenseInfo.getLatest());
            }
            Descriptor licenseDescriptor = licenseInfo.getDescriptor();
            return new TrialResult(licenseInfo, licenseDescriptor);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void reportError(String message, UsageEvent eventType, long key) {
        this.usageTracker.logEntry(eventType, key ^ 0x2b5ad402be44L);
        this.listeners.forEach(consumer -> {
            try {
                long callKey = 138596846807107L;
                Object[] arguments = ReflectionHelper.args(message);
                Method method = ReflectionHelper.resolve(2916624738590136317L, callKey);
                try {
                    method.invoke(consumer, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        });
    }

    // Picks the first job of the host's channel that is a NotificationPoller, or null.
    private static NotificationPoller findTrialLicense(long key, AppHost host) {
        try {
            Collection jobs = host.getJobs(host.getChannel());
            Object[] arguments = ReflectionHelper.noArgs();
            Method method = ReflectionHelper.resolve(-2750950497619246079L, key);
            Object all;
            try {
                all = method.invoke(jobs, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] filterArguments = ReflectionHelper.args((Predicate<Job>) job -> job instanceof NotificationPoller);
            Method filterMethod = ReflectionHelper.resolve(-2750732057046052275L, key);
            Object filtered;
            try {
                filtered = filterMethod.invoke(all, filterArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] mapArguments = ReflectionHelper.args((Function<Job, NotificationPoller>) job -> (NotificationPoller) job);
            Method mapMethod = ReflectionHelper.resolve(-2751459368973032545L, key);
            Object mapped;
            try {
                mapped = mapMethod.invoke(filtered, mapArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArguments = ReflectionHelper.noArgs();
            Method firstMethod = ReflectionHelper.resolve(-2740556714724094731L, key);
            Object first;
            try {
                first = firstMethod.invoke(mapped, firstArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] resultArguments = ReflectionHelper.args(null);
            Method resultMethod = ReflectionHelper.resolve(-2740843696028036172L, key);
            Object result;
            try {
                result = resultMethod.invoke(first, resultArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (NotificationPoller) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Picks the first job of the host's channel that is a LicenseRecord, or null.
    private static LicenseRecord findLicenseInfo(AppHost host, long key) {
        try {
            Collection jobs = host.getJobs(host.getChannel());
            Object[] arguments = ReflectionHelper.noArgs();
            Method method = ReflectionHelper.resolve(-5739292110078415478L, key);
            Object all;
            try {
                all = method.invoke(jobs, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] filterArguments = ReflectionHelper.args((Predicate<Job>) job -> job instanceof LicenseRecord);
            Method filterMethod = ReflectionHelper.resolve(-5739777356141691962L, key);
            Object filtered;
            try {
                filtered = filterMethod.invoke(all, filterArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] mapArguments = ReflectionHelper.args((Function<Job, LicenseRecord>) job -> (LicenseRecord) job);
            Method mapMethod = ReflectionHelper.resolve(-5738848803556210156L, key);
            Object mapped;
            try {
                mapped = mapMethod.invoke(filtered, mapArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstArguments = ReflectionHelper.noArgs();
            Method firstMethod = ReflectionHelper.resolve(-5729476944435255938L, key);
            Object first;
            try {
                first = firstMethod.invoke(mapped, firstArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] resultArguments = ReflectionHelper.args(null);
            Method resultMethod = ReflectionHelper.resolve(-5729203192662902209L, key);
            Object result;
            try {
                result = resultMethod.invoke(first, resultArguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (LicenseRecord) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Runs the task on a pooled thread and hands its result or exception to the EDT.
    private static void runInBackground(Callable task, Consumer onSuccess, Consumer onFailure, long key) {
        try {
            Application application = ApplicationManager.getApplication();
            Object[] arguments = ReflectionHelper.args((Runnable) () -> {
                try {
                    long callKey = 133044271509008L;
                    try {
                        Object[] callArguments = ReflectionHelper.noArgs();
                        Method callMethod = ReflectionHelper.resolve(-1262000003153776782L, callKey);
                        Object result;
                        try {
                            result = callMethod.invoke(task, callArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        SwingUtilities.invokeLater(() -> {
                            try {
                                long successKey = 10718859346826L;
                                Object[] successArguments = ReflectionHelper.args(result);
                                Method successMethod = ReflectionHelper.resolve(-4345805358949204940L, successKey);
                                try {
                                    successMethod.invoke(onSuccess, successArguments);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (Throwable thrown) {
                                throw sneakyThrow(thrown);
                            }
                        });
                    } catch (Exception failure) {
                        SwingUtilities.invokeLater(() -> {
                            try {
                                long failureKey = 81824923735331L;
                                Object[] failureArguments = ReflectionHelper.args(failure);
                                Method failureMethod = ReflectionHelper.resolve(6132172996952550045L, failureKey);
                                try {
                                    failureMethod.invoke(onFailure, failureArguments);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (Throwable thrown) {
                                throw sneakyThrow(thrown);
                            }
                        });
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method method = ReflectionHelper.resolve(-7850815231062657285L, key);
            try {
                method.invoke(application, arguments);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Throws for a null argument (0-2) or a null return value (3-4).
    private static void reportNull(int index) {
        long seed = 99058034895836L;
        String flag = FlowGuard.value();
        String format;
        switch (index) {
            case 3:
            case 4:
                format = decrypt(-1090895610 - -(char) -11340, -1090764540 + -(char) -7746, (int) seed);
                break;
            default:
                format = decrypt(-1090895610 - -(char) -11339, 1090764540 + (char) -2678, (int) seed);
                break;
        }

        int size;
        if (flag != null) {
            size = index;
        } else {
            switch (index) {
                case 3:
                case 4:
                    size = 2;
                    break;
                default:
                    size = 3;
                    break;
            }
        }

        Object[] arguments = new Object[size];
        if (flag == null) {
            switch (index) {
                case 1:
                    arguments[0] = decrypt(-1090895610 - -(char) -11338, -1090895610 - -(char) -4057, (int) seed);
                    break;
                case 2:
                    arguments[0] = decrypt(-1090895610 - -(char) -11335, 1090895610 - (char) -6063, (int) seed);
                    break;
                case 3:
                case 4:
                    arguments[0] = decrypt(-1090895610 - -(char) -11336, 1090895610 - (char) -6783, (int) seed);
                    break;
                default:
                    arguments[0] = decrypt(-1090895610 - -(char) -11337, -1090764540 + -(char) -16122, (int) seed);
                    break;
            }
        }

        switch (index) {
            case 3:
                arguments[1] = decrypt(-1090895610 - -(char) -11366, 1090895610 - (char) -3240, (int) seed);
                if (flag != null) {
                    arguments[1] = decrypt(-1090895610 - -(char) -11363, 1090895610 - (char) -4714, (int) seed);
                }
                break;
            case 4:
                arguments[1] = decrypt(-1090895610 - -(char) -11363, 1090895610 - (char) -4714, (int) seed);
                break;
            default:
                arguments[1] = decrypt(-1090895610 - -(char) -11365, 1090764540 + (char) -406, (int) seed);
                if (flag != null) {
                    arguments[1] = decrypt(-1090895610 - -(char) -11366, 1090895610 - (char) -3240, (int) seed);
                    arguments[1] = decrypt(-1090895610 - -(char) -11363, 1090895610 - (char) -4714, (int) seed);
                }
                break;
        }

        switch (index) {
            case 3:
            case 4:
                break;
            default:
                arguments[2] = decrypt(-1090895610 - -(char) -11364, 1090895610 - (char) -8575, (int) seed);
                break;
        }

        String message = String.format(format, arguments);
        switch (index) {
            case 3:
            case 4:
                throw new IllegalStateException(message);
            default:
                throw new IllegalArgumentException(message);
        }
    }

    // Decodes and caches the string at the index derived from id and seed.
    private static String decrypt(int id, int key, int seed) {
        int index = (id ^ seed ^ 0x7f6d) & 0xffff;
        if (STRING_CACHE[index] == null) {
            char[] chars = ENCRYPTED_STRINGS[index].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 32;
                    break;
                case 1:
                    shift = 39;
                    break;
                case 2:
                    shift = 234;
                    break;
                case 3:
                    shift = 225;
                    break;
                case 4:
                    shift = 88;
                    break;
                case 5:
                    shift = 96;
                    break;
                case 6:
                    shift = 124;
                    break;
                case 7:
                    shift = 30;
                    break;
                case 8:
                    shift = 137;
                    break;
                case 9:
                    shift = 13;
                    break;
                case 10:
                    shift = 17;
                    break;
                case 11:
                    shift = 115;
                    break;
                case 12:
                    shift = 172;
                    break;
                case 13:
                    shift = 153;
                    break;
                case 14:
                    shift = 148;
                    break;
                case 15:
                    shift = 183;
                    break;
                case 16:
                    shift = 170;
                    break;
                case 17:
                    shift = 91;
                    break;
                case 18:
                    shift = 94;
                    break;
                case 19:
                    shift = 176;
                    break;
                case 20:
                    shift = 241;
                    break;
                case 21:
                    shift = 58;
                    break;
                case 22:
                    shift = 111;
                    break;
                case 23:
                    shift = 4;
                    break;
                case 24:
                    shift = 201;
                    break;
                case 25:
                    shift = 186;
                    break;
                case 26:
                    shift = 210;
                    break;
                case 27:
                    shift = 14;
                    break;
                case 28:
                    shift = 47;
                    break;
                case 29:
                    shift = 221;
                    break;
                case 30:
                    shift = 40;
                    break;
                case 31:
                    shift = 141;
                    break;
                case 32:
                    shift = 158;
                    break;
                case 33:
                    shift = 2;
                    break;
                case 34:
                    shift = 84;
                    break;
                case 35:
                    shift = 236;
                    break;
                case 36:
                    shift = 193;
                    break;
                case 37:
                    shift = 119;
                    break;
                case 38:
                    shift = 179;
                    break;
                case 39:
                    shift = 222;
                    break;
                case 40:
                    shift = 9;
                    break;
                case 41:
                    shift = 231;
                    break;
                case 42:
                    shift = 196;
                    break;
                case 43:
                    shift = 79;
                    break;
                case 44:
                    shift = 16;
                    break;
                case 45:
                    shift = 254;
                    break;
                case 46:
                    shift = 90;
                    break;
                case 47:
                    shift = 83;
                    break;
                case 48:
                    shift = 127;
                    break;
                case 49:
                    shift = 63;
                    break;
                case 50:
                    shift = 168;
                    break;
                case 51:
                    shift = 165;
                    break;
                case 52:
                    shift = 28;
                    break;
                case 53:
                    shift = 146;
                    break;
                case 54:
                    shift = 5;
                    break;
                case 55:
                    shift = 7;
                    break;
                case 56:
                    shift = 123;
                    break;
                case 57:
                    shift = 122;
                    break;
                case 58:
                    shift = 164;
                    break;
                case 59:
                    shift = 69;
                    break;
                case 60:
                    shift = 52;
                    break;
                case 61:
                    shift = 27;
                    break;
                case 62:
                    shift = 31;
                    break;
                case 63:
                    shift = 67;
                    break;
                case 64:
                    shift = 15;
                    break;
                case 65:
                    shift = 36;
                    break;
                case 66:
                    shift = 60;
                    break;
                case 67:
                    shift = 38;
                    break;
                case 68:
                    shift = 166;
                    break;
                case 69:
                    shift = 86;
                    break;
                case 70:
                    shift = 43;
                    break;
                case 71:
                    shift = 229;
                    break;
                case 72:
                    shift = 208;
                    break;
                case 73:
                    shift = 219;
                    break;
                case 74:
                    shift = 0;
                    break;
                case 75:
                    shift = 41;
                    break;
                case 76:
                    shift = 101;
                    break;
                case 77:
                    shift = 140;
                    break;
                case 78:
                    shift = 144;
                    break;
                case 79:
                    shift = 154;
                    break;
                case 80:
                    shift = 19;
                    break;
                case 81:
                    shift = 135;
                    break;
                case 82:
                    shift = 239;
                    break;
                case 83:
                    shift = 35;
                    break;
                case 84:
                    shift = 147;
                    break;
                case 85:
                    shift = 93;
                    break;
                case 86:
                    shift = 26;
                    break;
                case 87:
                    shift = 42;
                    break;
                case 88:
                    shift = 173;
                    break;
                case 89:
                    shift = 78;
                    break;
                case 90:
                    shift = 185;
                    break;
                case 91:
                    shift = 44;
                    break;
                case 92:
                    shift = 120;
                    break;
                case 93:
                    shift = 131;
                    break;
                case 94:
                    shift = 68;
                    break;
                case 95:
                    shift = 206;
                    break;
                case 96:
                    shift = 177;
                    break;
                case 97:
                    shift = 112;
                    break;
                case 98:
                    shift = 202;
                    break;
                case 99:
                    shift = 6;
                    break;
                case 100:
                    shift = 171;
                    break;
                case 101:
                    shift = 55;
                    break;
                case 102:
                    shift = 251;
                    break;
                case 103:
                    shift = 249;
                    break;
                case 104:
                    shift = 81;
                    break;
                case 105:
                    shift = 243;
                    break;
                case 106:
                    shift = 188;
                    break;
                case 107:
                    shift = 76;
                    break;
                case 108:
                    shift = 218;
                    break;
                case 109:
                    shift = 224;
                    break;
                case 110:
                    shift = 242;
                    break;
                case 111:
                    shift = 169;
                    break;
                case 112:
                    shift = 66;
                    break;
                case 113:
                    shift = 245;
                    break;
                case 114:
                    shift = 62;
                    break;
                case 115:
                    shift = 128;
                    break;
                case 116:
                    shift = 161;
                    break;
                case 117:
                    shift = 181;
                    break;
                case 118:
                    shift = 213;
                    break;
                case 119:
                    shift = 105;
                    break;
                case 120:
                    shift = 103;
                    break;
                case 121:
                    shift = 107;
                    break;
                case 122:
                    shift = 155;
                    break;
                case 123:
                    shift = 98;
                    break;
                case 124:
                    shift = 246;
                    break;
                case 125:
                    shift = 253;
                    break;
                case 126:
                    shift = 64;
                    break;
                case 127:
                    shift = 145;
                    break;
                case 128:
                    shift = 61;
                    break;
                case 129:
                    shift = 248;
                    break;
                case 130:
                    shift = 45;
                    break;
                case 131:
                    shift = 244;
                    break;
                case 132:
                    shift = 142;
                    break;
                case 133:
                    shift = 235;
                    break;
                case 134:
                    shift = 252;
                    break;
                case 135:
                    shift = 104;
                    break;
                case 136:
                    shift = 8;
                    break;
                case 137:
                    shift = 204;
                    break;
                case 138:
                    shift = 237;
                    break;
                case 139:
                    shift = 133;
                    break;
                case 140:
                    shift = 212;
                    break;
                case 141:
                    shift = 33;
                    break;
                case 142:
                    shift = 203;
                    break;
                case 143:
                    shift = 156;
                    break;
                case 144:
                    shift = 65;
                    break;
                case 145:
                    shift = 215;
                    break;
                case 146:
                    shift = 200;
                    break;
                case 147:
                    shift = 34;
                    break;
                case 148:
                    shift = 51;
                    break;
                case 149:
                    shift = 233;
                    break;
                case 150:
                    shift = 151;
                    break;
                case 151:
                    shift = 197;
                    break;
                case 152:
                    shift = 216;
                    break;
                case 153:
                    shift = 205;
                    break;
                case 154:
                    shift = 49;
                    break;
                case 155:
                    shift = 191;
                    break;
                case 156:
                    shift = 12;
                    break;
                case 157:
                    shift = 22;
                    break;
                case 158:
                    shift = 92;
                    break;
                case 159:
                    shift = 199;
                    break;
                case 160:
                    shift = 70;
                    break;
                case 161:
                    shift = 75;
                    break;
                case 162:
                    shift = 178;
                    break;
                case 163:
                    shift = 71;
                    break;
                case 164:
                    shift = 189;
                    break;
                case 165:
                    shift = 116;
                    break;
                case 166:
                    shift = 187;
                    break;
                case 167:
                    shift = 50;
                    break;
                case 168:
                    shift = 211;
                    break;
                case 169:
                    shift = 97;
                    break;
                case 170:
                    shift = 21;
                    break;
                case 171:
                    shift = 232;
                    break;
                case 172:
                    shift = 56;
                    break;
                case 173:
                    shift = 89;
                    break;
                case 174:
                    shift = 198;
                    break;
                case 175:
                    shift = 240;
                    break;
                case 176:
                    shift = 195;
                    break;
                case 177:
                    shift = 106;
                    break;
                case 178:
                    shift = 157;
                    break;
                case 179:
                    shift = 207;
                    break;
                case 180:
                    shift = 10;
                    break;
                case 181:
                    shift = 87;
                    break;
                case 182:
                    shift = 160;
                    break;
                case 183:
                    shift = 159;
                    break;
                case 184:
                    shift = 77;
                    break;
                case 185:
                    shift = 223;
                    break;
                case 186:
                    shift = 95;
                    break;
                case 187:
                    shift = 226;
                    break;
                case 188:
                    shift = 80;
                    break;
                case 189:
                    shift = 102;
                    break;
                case 190:
                    shift = 238;
                    break;
                case 191:
                    shift = 37;
                    break;
                case 192:
                    shift = 57;
                    break;
                case 193:
                    shift = 23;
                    break;
                case 194:
                    shift = 54;
                    break;
                case 195:
                    shift = 99;
                    break;
                case 196:
                    shift = 182;
                    break;
                case 197:
                    shift = 255;
                    break;
                case 198:
                    shift = 59;
                    break;
                case 199:
                    shift = 149;
                    break;
                case 200:
                    shift = 73;
                    break;
                case 201:
                    shift = 53;
                    break;
                case 202:
                    shift = 192;
                    break;
                case 203:
                    shift = 132;
                    break;
                case 204:
                    shift = 110;
                    break;
                case 205:
                    shift = 247;
                    break;
                case 206:
                    shift = 167;
                    break;
                case 207:
                    shift = 121;
                    break;
                case 208:
                    shift = 136;
                    break;
                case 209:
                    shift = 230;
                    break;
                case 210:
                    shift = 163;
                    break;
                case 211:
                    shift = 162;
                    break;
                case 212:
                    shift = 139;
                    break;
                case 213:
                    shift = 85;
                    break;
                case 214:
                    shift = 20;
                    break;
                case 215:
                    shift = 24;
                    break;
                case 216:
                    shift = 130;
                    break;
                case 217:
                    shift = 109;
                    break;
                case 218:
                    shift = 117;
                    break;
                case 219:
                    shift = 190;
                    break;
                case 220:
                    shift = 250;
                    break;
                case 221:
                    shift = 180;
                    break;
                case 222:
                    shift = 184;
                    break;
                case 223:
                    shift = 209;
                    break;
                case 224:
                    shift = 25;
                    break;
                case 225:
                    shift = 214;
                    break;
                case 226:
                    shift = 113;
                    break;
                case 227:
                    shift = 143;
                    break;
                case 228:
                    shift = 152;
                    break;
                case 229:
                    shift = 72;
                    break;
                case 230:
                    shift = 108;
                    break;
                case 231:
                    shift = 118;
                    break;
                case 232:
                    shift = 29;
                    break;
                case 233:
                    shift = 138;
                    break;
                case 234:
                    shift = 74;
                    break;
                case 235:
                    shift = 18;
                    break;
                case 236:
                    shift = 175;
                    break;
                case 237:
                    shift = 217;
                    break;
                case 238:
                    shift = 150;
                    break;
                case 239:
                    shift = 194;
                    break;
                case 240:
                    shift = 1;
                    break;
                case 241:
                    shift = 125;
                    break;
                case 242:
                    shift = 3;
                    break;
                case 243:
                    shift = 220;
                    break;
                case 244:
                    shift = 82;
                    break;
                case 245:
                    shift = 174;
                    break;
                case 246:
                    shift = 126;
                    break;
                case 247:
                    shift = 100;
                    break;
                case 248:
                    shift = 48;
                    break;
                case 249:
                    shift = 11;
                    break;
                case 250:
                    shift = 134;
                    break;
                case 251:
                    shift = 228;
                    break;
                case 252:
                    shift = 129;
                    break;
                case 253:
                    shift = 114;
                    break;
                case 254:
                    shift = 227;
                    break;
                default:
                    shift = 46;
                    break;
            }

            int mixed = key ^ seed;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }

            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }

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

            STRING_CACHE[index] = new String(chars).intern();
        }

        return STRING_CACHE[index];
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
