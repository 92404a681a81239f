package com.plugin.core.common.ide;

import com.plugin.core.common.Scheduler;
import com.plugin.core.common.support.ActionItem;
import com.a.a.a.jsonbind.NotificationData;
import com.plugin.core.common.support.ReflectiveCalls;
import com.plugin.core.common.support.Severity;
import com.plugin.platform.info.IdeInfo;
import com.intellij.diagnostic.LoadingState;
import com.intellij.ide.AppLifecycleListener;
import com.intellij.ide.ui.InProductNotificationDialog;
import com.intellij.notification.Notification;
import com.intellij.notification.NotificationType;
import com.intellij.notification.Notifications;
import com.intellij.notification.NotificationsManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.ui.EdtInvocationManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.jdom.Element;
import org.jdom.Namespace;
import org.jetbrains.annotations.NotNull;

public final class Environment {
    private static String sessionTag;
    private static final String[] encoded;
    private static final String[] decoded;

    // Builds the encrypted string table from two chunked segments.
    static {
        String[] strings = new String[21];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        setSessionTag("");
        char chunkLength = '\u000b';
        int position = -1;
        int seed = 38;
        boolean secondSegment = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 59;
                        break;
                    case 1:
                        mask = 64;
                        break;
                    case 2:
                        mask = 2;
                        break;
                    case 3:
                        mask = 50;
                        break;
                    case 4:
                        mask = 13;
                        break;
                    case 5:
                        mask = 55;
                        break;
                    default:
                        mask = 122;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (seed ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (secondSegment) {
                break;
            }
            data = "";
            dataLength = "".length();
            chunkLength = '\u0018';
            position = -1;
            seed = 35;
            secondSegment = true;
        }
        encoded = strings;
        decoded = new String[21];
    }

    public Environment() {
    }

    public static void applyFocusTraversalKeys(long flag, JTextArea textArea) {
        try {
            // Calls are resolved reflectively by key.
            Object[] forwardArgs = ReflectiveCalls.args(KeyStroke.getKeyStroke(decodeString(-1343467500 - -(char) -4103, -1343336430 + -(char) -9630, (int) flag)));
            Method forwardMethod = ReflectiveCalls.find(-5350911413661184307L, flag);

            Set forwardKeys;
            try {
                forwardKeys = (Set) forwardMethod.invoke(null, forwardArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            textArea.setFocusTraversalKeys(0, forwardKeys);
            Object[] backwardArgs = ReflectiveCalls.args(KeyStroke.getKeyStroke(decodeString(-1343467500 - -(char) -4104, -1343467500 - -(char) -19897, (int) flag)));
            Method backwardMethod = ReflectiveCalls.find(-5350911413661184307L, flag);

            Set backwardKeys;
            try {
                backwardKeys = (Set) backwardMethod.invoke(null, backwardArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            textArea.setFocusTraversalKeys(1, backwardKeys);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static void showNotification(@NlsContexts.NotificationTitle String title, @NlsContexts.NotificationContent String content, long flag, NotificationType type) {
        long parseKey = flag ^ 0x6de055c7645aL;
        String tag = getSessionTag();
        NotificationData data = parseNotification(title, parseKey, content);
        if (tag != null && data == null) {
            notifyWithFilter(title, content, type, notification -> notification);
            return;
        }

        Severity severity = data.getSeverity();
        String dataTitle = data.getTitle();
        String dataContent = data.getContent();
        NotificationType effectiveType;
        if (tag != null && severity == null) {
            effectiveType = type;
        } else {
            effectiveType = severity.toNotificationType();
        }

        notifyWithFilter(dataTitle, dataContent, effectiveType, notification -> {
            try {
                long key = 11828089604926L;
                String innerTag = getSessionTag();
                Collection actions = data.getActions();
                Object[] iteratorArgs = ReflectiveCalls.noArgs();
                Method iteratorMethod = ReflectiveCalls.find(5408225742816714719L, key);

                Iterator iterator;
                try {
                    iterator = (Iterator) iteratorMethod.invoke(actions, iteratorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                while (true) {
                    Object[] hasNextArgs = ReflectiveCalls.noArgs();
                    Method hasNextMethod = ReflectiveCalls.find(5408018506824599201L, key);

                    boolean hasNext;
                    try {
                        hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    if (!hasNext) {
                        break;
                    }

                    Object[] nextArgs = ReflectiveCalls.noArgs();
                    Method nextMethod = ReflectiveCalls.find(5408092802893521013L, key);

                    Object next;
                    try {
                        next = nextMethod.invoke(iterator, nextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    ActionItem item = (ActionItem) next;
                    Notification withAction = notification.addAction(item.toAction());
                    if (innerTag == null) {
                        return withAction;
                    }
                }

                return notification;
            } catch (Throwable e) {
                throw rethrow(e);
            }
        });
    }

    private static NotificationData parseNotification(@NlsContexts.NotificationTitle String title, long flag, String content) {
        @NlsSafe String tag = getSessionTag();

        try {
            @NlsSafe Element root = JDOMUtil.load(content);
            if (!decodeString(409855890 - (char) -23714, -409855890 - -(char) -12151, (int) flag).equals(root.getName())) {
                return null;
            }

            Namespace namespace = root.getNamespace();
            String primaryText = root.getChildText(decodeString(409855890 - (char) -23715, 409855890 - (char) -25811, (int) flag), namespace);
            String secondaryText;
            if (tag == null) {
                secondaryText = primaryText;
            } else {
                if (primaryText == null) {
                    return null;
                }
                secondaryText = root.getChildText(decodeString(409855890 - (char) -23712, -409855890 - -(char) -27926, (int) flag), namespace);
            }

            String severityText = root.getChildText(decodeString(409855890 - (char) -23713, -409855890 - -(char) -29426, (int) flag), namespace);
            boolean isError = decodeString(409855890 - (char) -23710, -409855890 - -(char) -11288, (int) flag).equals(severityText);
            Severity severity;
            if (tag == null) {
                severity = null;
            } else if (isError) {
                severity = Severity.ERR;
            } else if (decodeString(409855890 - (char) -23711, -409855890 - -(char) -31816, (int) flag).equals(severityText)) {
                severity = Severity.WARN;
            } else if (decodeString(409855890 - (char) -23724, -409855890 - -(char) -13693, (int) flag).equals(severityText)) {
                severity = Severity.INFO;
            } else {
                severity = null;
            }

            Element actionsElement = root.getChild(decodeString(409855890 - (char) -23725, -409855890 - -(char) -15810, (int) flag), namespace);
            List actions;
            collect:
            {
                if (actionsElement != null) {
                    actions = new ArrayList<>();
                    List children = actionsElement.getChildren(decodeString(409855890 - (char) -23722, 409855890 - (char) -31785, (int) flag), namespace);
                    Object[] iteratorArgs = ReflectiveCalls.noArgs();
                    Method iteratorMethod = ReflectiveCalls.find(-5626610343036878918L, flag);

                    Iterator iterator;
                    try {
                        iterator = (Iterator) iteratorMethod.invoke(children, iteratorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    while (true) {
                        Object[] hasNextArgs = ReflectiveCalls.noArgs();
                        Method hasNextMethod = ReflectiveCalls.find(-5629079654980502451L, flag);

                        boolean hasNext;
                        try {
                            hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        if (!hasNext) {
                            break;
                        }

                        Object[] nextArgs = ReflectiveCalls.noArgs();
                        Method nextMethod = ReflectiveCalls.find(-5629149832970610023L, flag);

                        Object next;
                        try {
                            next = nextMethod.invoke(iterator, nextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        Element actionElement = (Element) next;
                        String actionText = actionElement.getChildText(decodeString(409855890 - (char) -23723, -409855890 - -(char) -8191, (int) flag), namespace);
                        if (tag == null) {
                            break collect;
                        }
                        if (actionText == null) {
                            continue;
                        }

                        String actionTarget = actionElement.getChildText(decodeString(409855890 - (char) -23720, 409855890 - (char) -27005, (int) flag), namespace);
                        if (actionTarget != null) {
                            Object[] addArgs = ReflectiveCalls.args(new LinkActionItem(actionText, actionTarget));
                            Method addMethod = ReflectiveCalls.find(-5651638361623386387L, flag);

                            try {
                                addMethod.invoke(actions, addArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                    }

                    if (tag != null) {
                        break collect;
                    }
                }

                Object[] emptyArgs = ReflectiveCalls.noArgs();
                Method emptyMethod = ReflectiveCalls.find(-5651399164578765040L, flag);

                try {
                    actions = (List) emptyMethod.invoke(null, emptyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            return new ParsedNotification(severity, secondaryText, title, primaryText, actions);
        } catch (Throwable e) {
            return null;
        }
    }

    public static void showNotificationAction(
            long flag,
            IdeInfo intelliJVersion,
            NotificationData notificationData
    ) {
        try {
            String tag = getSessionTag();
            int dialogId = intelliJVersion.isDialogSupported() ? 1 : 0;
            if (tag == null || dialogId != 0) {
                if (tag != null) {
                    dialogId = notificationData.getDialogId();
                }

                if (dialogId >= 0 && InProductNotificationDialog.enabled()) {
                    Application application = ApplicationManager.getApplication();
                    Object[] invokeArgs = ReflectiveCalls.args((Runnable) () -> {
                        InProductNotificationDialog dialog = new InProductNotificationDialog(null, notificationData.getDialogId(),
                                System.currentTimeMillis());
                        dialog.show();
                        dialog.handleAction();
                    }, ModalityState.nonModal());
                    Method invokeMethod = ReflectiveCalls.find(-8324993022528024038L, flag);

                    try {
                        invokeMethod.invoke(application, invokeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    if (tag != null) {
                        return;
                    }
                }
            }

            notifyWithFilter(notificationData.getTitle(), notificationData.getContent(), notificationData.getSeverity().toNotificationType(), notification -> {
                try {
                    long key = 102756976377600L;
                    String innerTag = getSessionTag();
                    Collection actions = notificationData.getActions();
                    Object[] iteratorArgs = ReflectiveCalls.noArgs();
                    Method iteratorMethod = ReflectiveCalls.find(4554184986364865505L, key);

                    Iterator iterator;
                    try {
                        iterator = (Iterator) iteratorMethod.invoke(actions, iteratorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }

                    while (true) {
                        Object[] hasNextArgs = ReflectiveCalls.noArgs();
                        Method hasNextMethod = ReflectiveCalls.find(4554110748598710943L, key);

                        boolean hasNext;
                        try {
                            hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        if (!hasNext) {
                            break;
                        }

                        Object[] nextArgs = ReflectiveCalls.noArgs();
                        Method nextMethod = ReflectiveCalls.find(4554036928157570123L, key);

                        Object next;
                        try {
                            next = nextMethod.invoke(iterator, nextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        ActionItem item = (ActionItem) next;
                        Notification withAction = notification.addAction(item.toAction());
                        if (innerTag == null) {
                            return withAction;
                        }
                    }

                    return notification;
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            });
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static void notifyWithFilter(
            @NlsContexts.NotificationTitle String title,
            @NlsContexts.NotificationContent String content,
            NotificationType type,
            Function<? super Notification, ? extends Notification> extendWith
    ) {
        invokeWhenReady(application -> {
            try {
                long key = 127782452417205L;
                long expireKey = key ^ 0x4f073df50d23L;
                long notificationKey = key ^ 0x75d8dd334e6eL;
                // Expires earlier notifications with the same type, title and content.
                expireNotifications((Predicate<Notification>) notification -> {
                    try {
                        long equalsKey = 27468981515159L;
                        String tag = getSessionTag();
                        Object[] typeArgs = ReflectiveCalls.args(type, notification.getType());
                        Method typeMethod = ReflectiveCalls.find(-5489317719428581887L, equalsKey);

                        boolean matches;
                        try {
                            matches = (Boolean) typeMethod.invoke(null, typeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        if (tag == null) {
                            return matches;
                        }
                        if (!matches) {
                            return false;
                        }

                        Object[] titleArgs = ReflectiveCalls.args(title, notification.getTitle());
                        Method titleMethod = ReflectiveCalls.find(-5489317719428581887L, equalsKey);

                        try {
                            matches = (Boolean) titleMethod.invoke(null, titleArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        if (!matches) {
                            return false;
                        }

                        Object[] contentArgs = ReflectiveCalls.args(content, notification.getContent());
                        Method contentMethod = ReflectiveCalls.find(-5489317719428581887L, equalsKey);

                        try {
                            matches = (Boolean) contentMethod.invoke(null, contentArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        return matches;
                    } catch (Throwable e) {
                        throw rethrow(e);
                    }
                }, expireKey);
                Object[] applyArgs = ReflectiveCalls.args(new IdeNotification(title, content, notificationKey, type));
                Method applyMethod = ReflectiveCalls.find(5976584419332834741L, key);

                Object extended;
                try {
                    extended = applyMethod.invoke(extendWith, applyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                Notifications.Bus.notify((Notification) extended);
            } catch (Throwable e) {
                throw rethrow(e);
            }
        });
    }

    public static void expireNotifications(Predicate shouldRemove, long flag) {
        try {
            IdeNotification[] notifications = (IdeNotification[]) NotificationsManager.getNotificationsManager()
                    .getNotificationsOfType(IdeNotification.class, null);
            String tag = getSessionTag();

            for (int i = 0; i < notifications.length; i++) {
                if (tag == null) {
                    break;
                }

                IdeNotification notification = notifications[i];
                Object[] testArgs = ReflectiveCalls.args(notification);
                Method testMethod = ReflectiveCalls.find(6905311999950419472L, flag);

                boolean matches;
                try {
                    matches = (Boolean) testMethod.invoke(shouldRemove, testArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                if (matches) {
                    notification.expire();
                }
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static void enqueue(
            Consumer<? super FeedbackConfig> receiver,
            Runnable onExpired
    ) {
        invokeWhenReady(new ConsumerTask(receiver, onExpired));
    }

    public static void invokeWhenReady(@NotNull AppTask task) {
        String tag = getSessionTag();
        if (tag != null && task == null) {
            throwIllegalArgument(0);
        }

        SwingUtilities.invokeLater(() -> {
            long scheduleKey = 0x5ff570953927L ^ 0xd0205a45203L;
            String currentTag = getSessionTag();
            Application app = ApplicationManager.getApplication();
            if (currentTag == null || app == null || !LoadingState.APP_READY.isOccurred()) {
                Scheduler.schedule(app == null ? 3000L : 100L, scheduleKey, () -> invokeWhenReady(task));
                if (currentTag != null) {
                    return;
                }
            }

            if (app.isDisposed()) {
                task.onDisposed();
                if (currentTag != null) {
                    return;
                }
            }

            task.run(app);
        });
    }

    public static void runOnAppExecutor(@NotNull long flag, @NotNull Runnable task) {
        try {
            if (task == null) {
                throwIllegalArgument(1);
            }

            if (LoadingState.APP_READY.isOccurred() && ApplicationManager.getApplication() != null) {
                ExecutorService executor = AppExecutorUtil.getAppExecutorService();
                Object[] submitArgs = ReflectiveCalls.args(task);
                Method submitMethod = ReflectiveCalls.find(-7414716510603833932L, flag);

                try {
                    submitMethod.invoke(executor, submitArgs);
                    return;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            ScheduledExecutorService scheduledExecutor = AppExecutorUtil.getAppScheduledExecutorService();
            Object[] scheduleArgs = ReflectiveCalls.args((Runnable) () -> runOnAppExecutor(0x601968c02e95L ^ 0x736e89b9b7c7L, task), 3000L,
                    TimeUnit.MILLISECONDS);
            Method scheduleMethod = ReflectiveCalls.find(-7390843481414726862L, flag);

            try {
                scheduleMethod.invoke(scheduledExecutor, scheduleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    public static void runWhenAppReady(@NotNull Runnable task, char ch1, int ing, char ch2) {
        long flag = ((long) ch1 << 48 | (long) ing << 32 >>> 16 | (long) ch2 << 48 >>> 48) ^ 0x24840cdab219L;
        if (task == null) {
            throwIllegalArgument(2);
        }

        if (LoadingState.APP_READY.isOccurred() && ApplicationManager.getApplication() != null) {
            Application application = ApplicationManager.getApplication();
            if (application.isDisposed()) {
                task.run();
                return;
            }

            application.getMessageBus().simpleConnect().subscribe(AppLifecycleListener.TOPIC, new ProtocolationHandlerForRunWhenAppReady(task));
            return;
        }

        Scheduler.schedule(3000L, flag, () -> {
            long retryKey = 0x29df9dee52ebL ^ 0x5face4058bd6L;
            runWhenAppReady(
                    task,
                    (char) (int) (retryKey >>> 48),
                    (int) (retryKey << 16 >>> 32),
                    (char) (int) (retryKey << 48 >>> 48)
            );
        });
    }

    public static boolean runOnEdt(Runnable runnable, long flag) {
        return runOnEdtWithModality(runnable, flag ^ 0x499583213f19L, ModalityState.nonModal());
    }

    public static boolean runOnEdtWithModality(Runnable runnable, @NotNull long flag, @NotNull ModalityState state) {
        try {
            if (state == null) {
                throwIllegalArgument(3);
            }

            com.jetbrains.v.v.vU result = new com.jetbrains.v.v.vU<>(Boolean.TRUE);
            EdtInvocationManager.invokeAndWaitIfNeeded(() -> {
                try {
                    long setKey = 16457849911714L;
                    String tag = getSessionTag();
                    Application app = ApplicationManager.getApplication();
                    if (app != null && !ModalityState.current().accepts(state)) {
                        Object[] setArgs = ReflectiveCalls.args(Boolean.FALSE);
                        Method setMethod = ReflectiveCalls.find(4176878384463694812L, setKey);

                        try {
                            setMethod.invoke(result, setArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }

                        if (tag != null) {
                            return;
                        }
                    }

                    runnable.run();
                } catch (Throwable e) {
                    throw rethrow(e);
                }
            });
            Object[] getArgs = ReflectiveCalls.noArgs();
            Method getMethod = ReflectiveCalls.find(341786395590103619L, flag);
            Object value;

            try {
                value = getMethod.invoke(result, getArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            return (Boolean) value;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static void throwIllegalArgument(int index) {
        long key = 95695839966633L;
        String format = decodeString(326364300 - 11340, -326364300 - -12790, (int) key);
        Object[] formatArgs = new Object[3];
        formatArgs[0] = index == 3 ? decodeString(326364300 - 11338, -326364300 - -9645, (int) key) : decodeString(
                326364300 - 11337,
                -326364300 - -1558,
                (int) key
        );
        formatArgs[1] = decodeString(326364300 - 11311, -326364300 - -1420, (int) key);
        switch (index) {
            case 1:
                formatArgs[2] = decodeString(326364300 - 11309, 326364300 - 20251, (int) key);
                break;
            case 2:
                formatArgs[2] = decodeString(326364300 - 11310, 326364300 - 17484, (int) key);
                break;
            case 3:
                formatArgs[2] = decodeString(326364300 - 11315, 326364300 - 9805, (int) key);
                break;
            default:
                formatArgs[2] = decodeString(326364300 - 11312, -326364300 - -17104, (int) key);
                break;
        }

        throw new IllegalArgumentException(String.format(format, formatArgs));
    }

    public static void setSessionTag(String value) {
        sessionTag = value;
    }

    public static String getSessionTag() {
        return sessionTag;
    }

    // Decodes an entry of the string table once and caches it.
    private static String decodeString(int selector, int seedBits, int key) {
        int index = (selector ^ key ^ 0xfffff5e4) & 0xffff;
        if (decoded[index] == null) {
            char[] chars = encoded[index].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 23; break;
                case 1: shift = 85; break;
                case 2: shift = 203; break;
                case 3: shift = 107; break;
                case 4: shift = 181; break;
                case 5: shift = 122; break;
                case 6: shift = 212; break;
                case 7: shift = 71; break;
                case 8: shift = 30; break;
                case 9: shift = 206; break;
                case 10: shift = 160; break;
                case 11: shift = 38; break;
                case 12: shift = 131; break;
                case 13: shift = 62; break;
                case 14: shift = 16; break;
                case 15: shift = 238; break;
                case 16: shift = 32; break;
                case 17: shift = 3; break;
                case 18: shift = 232; break;
                case 19: shift = 44; break;
                case 20: shift = 254; break;
                case 21: shift = 173; break;
                case 22: shift = 8; break;
                case 23: shift = 246; break;
                case 24: shift = 47; break;
                case 25: shift = 24; break;
                case 26: shift = 209; break;
                case 27: shift = 49; break;
                case 28: shift = 134; break;
                case 29: shift = 105; break;
                case 30: shift = 142; break;
                case 31: shift = 120; break;
                case 32: shift = 202; break;
                case 33: shift = 213; break;
                case 34: shift = 143; break;
                case 35: shift = 179; break;
                case 36: shift = 146; break;
                case 37: shift = 111; break;
                case 38: shift = 93; break;
                case 39: shift = 220; break;
                case 40: shift = 156; break;
                case 41: shift = 18; break;
                case 42: shift = 50; break;
                case 43: shift = 22; break;
                case 44: shift = 128; break;
                case 45: shift = 243; break;
                case 46: shift = 123; break;
                case 47: shift = 184; break;
                case 48: shift = 86; break;
                case 49: shift = 29; break;
                case 50: shift = 0; break;
                case 51: shift = 54; break;
                case 52: shift = 66; break;
                case 53: shift = 157; break;
                case 54: shift = 124; break;
                case 55: shift = 92; break;
                case 56: shift = 28; break;
                case 57: shift = 90; break;
                case 58: shift = 12; break;
                case 59: shift = 178; break;
                case 60: shift = 117; break;
                case 61: shift = 234; break;
                case 62: shift = 115; break;
                case 63: shift = 216; break;
                case 64: shift = 177; break;
                case 65: shift = 56; break;
                case 66: shift = 31; break;
                case 67: shift = 26; break;
                case 68: shift = 255; break;
                case 69: shift = 10; break;
                case 70: shift = 21; break;
                case 71: shift = 197; break;
                case 72: shift = 6; break;
                case 73: shift = 135; break;
                case 74: shift = 170; break;
                case 75: shift = 34; break;
                case 76: shift = 222; break;
                case 77: shift = 182; break;
                case 78: shift = 99; break;
                case 79: shift = 73; break;
                case 80: shift = 77; break;
                case 81: shift = 192; break;
                case 82: shift = 94; break;
                case 83: shift = 211; break;
                case 84: shift = 239; break;
                case 85: shift = 159; break;
                case 86: shift = 75; break;
                case 87: shift = 141; break;
                case 88: shift = 187; break;
                case 89: shift = 69; break;
                case 90: shift = 155; break;
                case 91: shift = 149; break;
                case 92: shift = 74; break;
                case 93: shift = 189; break;
                case 94: shift = 224; break;
                case 95: shift = 214; break;
                case 96: shift = 236; break;
                case 97: shift = 17; break;
                case 98: shift = 186; break;
                case 99: shift = 42; break;
                case 100: shift = 180; break;
                case 101: shift = 41; break;
                case 102: shift = 88; break;
                case 103: shift = 20; break;
                case 104: shift = 144; break;
                case 105: shift = 118; break;
                case 106: shift = 253; break;
                case 107: shift = 37; break;
                case 108: shift = 5; break;
                case 109: shift = 19; break;
                case 110: shift = 130; break;
                case 111: shift = 163; break;
                case 112: shift = 154; break;
                case 113: shift = 101; break;
                case 114: shift = 248; break;
                case 115: shift = 102; break;
                case 116: shift = 108; break;
                case 117: shift = 61; break;
                case 118: shift = 204; break;
                case 119: shift = 82; break;
                case 120: shift = 200; break;
                case 121: shift = 126; break;
                case 122: shift = 91; break;
                case 123: shift = 250; break;
                case 124: shift = 153; break;
                case 125: shift = 241; break;
                case 126: shift = 70; break;
                case 127: shift = 127; break;
                case 128: shift = 230; break;
                case 129: shift = 13; break;
                case 130: shift = 132; break;
                case 131: shift = 103; break;
                case 132: shift = 110; break;
                case 133: shift = 198; break;
                case 134: shift = 229; break;
                case 135: shift = 53; break;
                case 136: shift = 84; break;
                case 137: shift = 80; break;
                case 138: shift = 201; break;
                case 139: shift = 27; break;
                case 140: shift = 244; break;
                case 141: shift = 223; break;
                case 142: shift = 55; break;
                case 143: shift = 67; break;
                case 144: shift = 242; break;
                case 145: shift = 48; break;
                case 146: shift = 233; break;
                case 147: shift = 164; break;
                case 148: shift = 151; break;
                case 149: shift = 207; break;
                case 150: shift = 97; break;
                case 151: shift = 11; break;
                case 152: shift = 176; break;
                case 153: shift = 166; break;
                case 154: shift = 83; break;
                case 155: shift = 145; break;
                case 156: shift = 196; break;
                case 157: shift = 109; break;
                case 158: shift = 227; break;
                case 159: shift = 138; break;
                case 160: shift = 215; break;
                case 161: shift = 39; break;
                case 162: shift = 79; break;
                case 163: shift = 129; break;
                case 164: shift = 175; break;
                case 165: shift = 150; break;
                case 166: shift = 59; break;
                case 167: shift = 158; break;
                case 168: shift = 81; break;
                case 169: shift = 7; break;
                case 170: shift = 168; break;
                case 171: shift = 191; break;
                case 172: shift = 208; break;
                case 173: shift = 221; break;
                case 174: shift = 185; break;
                case 175: shift = 217; break;
                case 176: shift = 237; break;
                case 177: shift = 106; break;
                case 178: shift = 190; break;
                case 179: shift = 226; break;
                case 180: shift = 33; break;
                case 181: shift = 113; break;
                case 182: shift = 36; break;
                case 183: shift = 147; break;
                case 184: shift = 45; break;
                case 185: shift = 194; break;
                case 186: shift = 51; break;
                case 187: shift = 46; break;
                case 188: shift = 162; break;
                case 189: shift = 140; break;
                case 190: shift = 96; break;
                case 191: shift = 9; break;
                case 192: shift = 68; break;
                case 193: shift = 228; break;
                case 194: shift = 235; break;
                case 195: shift = 225; break;
                case 196: shift = 14; break;
                case 197: shift = 219; break;
                case 198: shift = 57; break;
                case 199: shift = 251; break;
                case 200: shift = 4; break;
                case 201: shift = 174; break;
                case 202: shift = 125; break;
                case 203: shift = 195; break;
                case 204: shift = 169; break;
                case 205: shift = 52; break;
                case 206: shift = 188; break;
                case 207: shift = 25; break;
                case 208: shift = 98; break;
                case 209: shift = 148; break;
                case 210: shift = 249; break;
                case 211: shift = 63; break;
                case 212: shift = 89; break;
                case 213: shift = 161; break;
                case 214: shift = 121; break;
                case 215: shift = 116; break;
                case 216: shift = 199; break;
                case 217: shift = 104; break;
                case 218: shift = 40; break;
                case 219: shift = 15; break;
                case 220: shift = 87; break;
                case 221: shift = 152; break;
                case 222: shift = 100; break;
                case 223: shift = 2; break;
                case 224: shift = 112; break;
                case 225: shift = 43; break;
                case 226: shift = 247; break;
                case 227: shift = 193; break;
                case 228: shift = 119; break;
                case 229: shift = 171; break;
                case 230: shift = 137; break;
                case 231: shift = 65; break;
                case 232: shift = 35; break;
                case 233: shift = 240; break;
                case 234: shift = 133; break;
                case 235: shift = 136; break;
                case 236: shift = 72; break;
                case 237: shift = 78; break;
                case 238: shift = 58; break;
                case 239: shift = 64; break;
                case 240: shift = 205; break;
                case 241: shift = 114; break;
                case 242: shift = 165; break;
                case 243: shift = 60; break;
                case 244: shift = 76; break;
                case 245: shift = 95; break;
                case 246: shift = 210; break;
                case 247: shift = 172; break;
                case 248: shift = 218; break;
                case 249: shift = 231; break;
                case 250: shift = 167; break;
                case 251: shift = 139; break;
                case 252: shift = 1; break;
                case 253: shift = 183; break;
                case 254: shift = 245; break;
                default: shift = 252; break;
            }

            int combined = seedBits ^ key;
            int evenKey = (combined & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((combined & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }

            for (int i = 0; i < chars.length; i++) {
                char c = chars[i];
                if (i % 2 == 0) {
                    chars[i] = (char) (c ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }

            decoded[index] = new String(chars).intern();
        }

        return decoded[index];
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
