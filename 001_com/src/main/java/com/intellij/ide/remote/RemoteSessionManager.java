package com.intellij.ide.remote;

import com.intellij.account.model.ButtonModel;
import com.intellij.ide.Prefs;
import com.intellij.ide.licensing.ActionInfo;
import com.intellij.ide.licensing.Connection;
import com.intellij.ide.licensing.Listener;
import com.intellij.ide.licensing.RemoteTimeoutException;
import com.intellij.ide.licensing.account.AccountInfo;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.MemberLookup;
import com.jetbrains.ls.responses.EncodedAsset;
import com.jetbrains.markup.escape.EscapeException;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.zip.InflaterInputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RemoteSessionManager extends ReflectiveBase implements Listener {
    private static final Logger LOG;
    private static final long hourTimeout;
    private static final long dayTimeout;
    private final AtomicReference<LicensedAsset> cachedSession = new AtomicReference<>(null);
    private final long limit;
    private final StringTable context;
    private final LicenseStore connection;
    private final AtomicBoolean active;
    @NotNull
    private final SessionHandler handler;
    private volatile ScheduledFuture<?> refreshTask;
    private final AtomicBoolean initialized;
    private volatile List<LicensedAsset> sessions;
    private volatile boolean running;
    private volatile long lastUpdate;
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    // Decodes the string table, then initializes the logger and the interval constants.
    static {
        try {
            long key = 31916455086893L;
            String[] table = new String[28];
            int count = 0;
            String packed = "";
            int packedLength = ""
                    .length();
            char chunkLength = '7';
            int offset = -1;
            chunks: while (true) {
                int salt = 30;
                offset++;
                String chunk = packed.substring(offset, offset + chunkLength);
                int stage = -1;
                while (true) {
                    int currentStage = stage;
                    int spareStage = stage;
                    char[] chars = chunk.toCharArray();
                    int charCount = chars.length;
                    int position = 0;
                    int end = charCount;
                    char[] buffer = chars;
                    int currentSalt = salt;
                    int pending;
                    if (charCount <= 1) {
                        pending = 0;
                    } else {
                        pending = 1;
                    }
                    while (true) {
                        if (pending != 0) {
                            int bound = end;
                            char[] bufferCopy = buffer;
                            int saltCopy = currentSalt;
                            end = bound;
                            if (bound <= position) {
                                String decoded = new String(buffer).intern();
                                int boundAtEnd = end;
                                switch (currentStage) {
                                    case 0:
                                        {
                                            table[count++] = decoded;
                                            if ((offset += chunkLength) < packedLength) {
                                                chunkLength = packed.charAt(offset);
                                                break;
                                            }
                                            break chunks;
                                        }
                                    default:
                                        table[count++] = decoded;
                                        if ((offset += chunkLength) < packedLength) {
                                            chunkLength = packed.charAt(offset);
                                            continue chunks;
                                        }
                                        packed = "";
                                        packedLength = ""
                                                .length();
                                        chunkLength = '\u0006';
                                        offset = -1;
                                        break;
                                }
                                salt = 36;
                                offset++;
                                chunk = packed.substring(offset, offset + chunkLength);
                                stage = 0;
                                break;
                            }
                            pending = 0;
                            continue;
                        }
                        int mixSalt = currentSalt;
                        char[] target = buffer;
                        int cursor = position;
                        while (true) {
                            char[] out = target;
                            int slot = cursor;
                            int saltNow = mixSalt;
                            char ch = target[cursor];
                            int mix;
                            switch (position % 7) {
                                case 0:
                                    mix = 102;
                                    break;
                                case 1:
                                    mix = 110;
                                    break;
                                case 2:
                                    mix = 75;
                                    break;
                                case 3:
                                    mix = 87;
                                    break;
                                case 4:
                                    mix = 102;
                                    break;
                                case 5:
                                    mix = 91;
                                    break;
                                default:
                                    mix = 61;
                                    break;
                            }
                            out[slot] = (char) (ch ^ (saltNow ^ mix));
                            position++;
                            if (currentSalt != 0) {
                                pending = 1;
                                break;
                            }
                            mixSalt = currentSalt;
                            target = buffer;
                            cursor = currentSalt;
                        }
                    }
                }
            }
            encryptedStrings = table;
            decryptedStrings = new String[28];
            LOG = Logger.getInstance(decrypt(-553115400 - -129, 553115400 - 6458, (int) key));
            TimeUnit hours = TimeUnit.HOURS;
            Object[] hourArgs = MemberLookup.args(1L);
            Method convertHours = MemberLookup.method(-3827568274286085209L, key);
            long hourValue;
            try {
                hourValue = (Long) convertHours.invoke(hours, hourArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            hourTimeout = hourValue;
            TimeUnit days = TimeUnit.DAYS;
            Object[] dayArgs = MemberLookup.args(2L);
            Method convertDays = MemberLookup.method(-3827568274286085209L,
                    key);
            long dayValue;
            try {
                dayValue = (Long) convertDays.invoke(days, dayArgs);
            } catch (InvocationTargetException invocation) {
                throw invocation.getTargetException();
            }
            dayTimeout = dayValue;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public RemoteSessionManager(@NotNull Connection conn, StringTable strings, long key) {
        super(key ^ 0x6a50bc85ae39L, conn);
        long activeKey = key ^ 0x625cd41d7ed2L;
        int activeHigh = (int) (activeKey >>> 48);
        int activeMid = (int) (activeKey << 16 >>> 32);
        int activeLow = (int) (activeKey << 48 >>> 48);
        long limitSourceKey = key ^ 0x3074fda3bbe0L;
        long limitKey = key ^ 0x7e0eee185440L;
        int limitHigh = (int) (limitKey >>> 48);
        int limitMid = (int) (limitKey << 16 >>> 32);
        int limitLow = (int) (limitKey << 48 >>> 48);
        long storeKey = key ^ 0x4d2747b718ebL;
        long handlerKey = key ^ 0x5a5a93189002L;
        int handlerHigh = (int) (handlerKey >>> 48);
        int handlerMid = (int) (handlerKey << 16 >>> 32);
        int handlerLow = (int) (handlerKey << 48 >>> 48);
        try {
            Object[] activeArgs = MemberLookup.args((char) activeHigh, activeMid, (char) activeLow);
            Method activeCheck = MemberLookup.method(-8903864981500824676L, key);
            boolean enabled;
            try {
                enabled = !(Boolean) activeCheck.invoke(null, activeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            active = new AtomicBoolean(enabled);
            this.initialized = new AtomicBoolean(false);
            Object[] listArgs = MemberLookup.noArgs();
            Method createList = MemberLookup.method(-8934544623265829114L, key);
            Object sessionList;
            try {
                sessionList = createList.invoke(null, listArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            MemberLookup.field(-8704657030992402465L, key).set(this, sessionList);
            MemberLookup.field(-8703991016758580711L, key).setBoolean(this, false);
            MemberLookup.field(-8696792400350264262L, key).setLong(this, -1L);
            context = strings;
            Object[] sourceArgs = MemberLookup.args(limitSourceKey);
            Method sourceGetter = MemberLookup.method(-8676589041161378429L, key);
            Object limitSource;
            try {
                limitSource = sourceGetter.invoke(conn, sourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] limitArgs = MemberLookup.args((char) limitHigh, limitMid, limitSource, (char) limitLow);
            Method limitGetter = MemberLookup.method(-8902994397689118472L, key);
            int limitValue;
            try {
                limitValue = (Integer) limitGetter.invoke(null, limitArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            limit = limitValue;
            Object[] storeArgs = MemberLookup.args(storeKey);
            Method storeGetter = MemberLookup.method(-8696841186810964035L, key);
            LicenseStore store;
            try {
                store = (LicenseStore) storeGetter.invoke(conn, storeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            connection = store;
            handler = new SessionHandler((char) handlerHigh, handlerMid, strings, conn, (char) handlerLow);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private String getKey(long key) {
        try {
            long sourceKey = key ^ 0x6259d656bddL;
            long valueKey = key ^ 0x604a2c7df58eL;
            int valueHigh = (int) (valueKey >>> 48);
            int valueMid = (int) (valueKey << 16 >>> 32);
            int valueLow = (int) (valueKey << 48 >>> 48);
            try {
                Object owner = MemberLookup.field(-6810264980087081174L, key).get(this);
                Object[] sourceArgs = MemberLookup.args(sourceKey);
                Method sourceGetter = MemberLookup.method(-6731445094558669392L, key);
                Object source;
                try {
                    source = sourceGetter.invoke(owner, sourceArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] valueArgs = MemberLookup.args((char) valueHigh, valueMid, (char) valueLow);
                Method valueGetter = MemberLookup.method(-6712523929487620425L, key);
                String value;
                try {
                    value = (String) valueGetter.invoke(source, valueArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return value;
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void handleSession(ButtonModel session, long key) throws SessionException {
        try {
            long argKey = key ^ 0x7f5b1365ffe6L;
            int argHigh = (int) (argKey >>> 48);
            int argMid = (int) (argKey << 16 >>> 32);
            int argLow = (int) (argKey << 48 >>> 48);
            Object target = MemberLookup.field(-1408558132073145690L, key).get(this);
            Object[] callArgs = MemberLookup.args((char) argHigh, session, argMid, (char) argLow);
            Method handleCall = MemberLookup.method(-1438575907937309898L, key);
            try {
                handleCall.invoke(target, callArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void resolveSession(char keyHigh, int keyMid, char keyLow, ActionRequest request) throws AccessException {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long visitKey = key ^ 0x1f9354cc46f7L;
            int visitHigh = (int) (visitKey >>> 48);
            int visitMid = (int) (visitKey << 16 >>> 32);
            int visitLow = (int) (visitKey << 48 >>> 48);
            long storeKey = key ^ 0x62477adabb81L;
            ButtonModel session = null;
            try {
                Object[] visitArgs = MemberLookup.args(request, (char) visitHigh, visitMid, (char) visitLow);
                Method visitCall = MemberLookup.method(-555359402019125600L, key);
                try {
                    session = (ButtonModel) visitCall.invoke(this, visitArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (Throwable e) {
                Object[] storeArgs = MemberLookup.args(session, storeKey);
                Method storeCall = MemberLookup.method(-293430751137464195L, key);
                try {
                    storeCall.invoke(this, storeArgs);
                } catch (InvocationTargetException inner) {
                    throw inner.getTargetException();
                }
                throw e;
            }
            Object[] storeArgs = MemberLookup.args(session, storeKey);
            Method storeCall = MemberLookup.method(-293430751137464195L, key);
            try {
                storeCall.invoke(this, storeArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Nullable
    private ButtonModel visit(@NotNull ActionRequest request, char keyHigh, int keyMid, char keyLow) throws AccessException {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long resultKey = key ^ 0x25cf2aad4793L;
            long kindKey = key ^ 0x3ebceaf8037eL;
            long formatKey = key ^ 0x7fc713879660L;
            long infoKey = key ^ 0x1ea86bf3658dL;
            long nameKey = key ^ 0x100e0368d18dL;
            int nameHigh = (int) (nameKey >>> 48);
            int nameMid = (int) (nameKey << 16 >>> 32);
            int nameLow = (int) (nameKey << 48 >>> 48);
            long errorKey = key ^ 0x50cdf82fe4abL;
            long updateKey = key ^ 0x52c7516ccd8L;
            long periodKey = key ^ 0x3cfb3a44f3deL;
            String[] markers = StringTable.markers();
            Object[] createArgs = MemberLookup.noArgs();
            Method createList = MemberLookup.method(-4759329649674807561L, key);
            Object freshList;
            try {
                freshList = createList.invoke(null, createArgs);
            } catch (InvocationTargetException failure) {
                throw failure.getTargetException();
            }
            MemberLookup.field(-4700718515568746962L, key).set(this, freshList);
            Object owner = MemberLookup.field(-4699620756267749085L, key).get(this);
            Object[] resultArgs = MemberLookup.args(resultKey, request);
            Method fetch = MemberLookup.method(-4701157449618682086L, key);
            SessionResult fetched;
            try {
                fetched = (SessionResult) fetch.invoke(owner, resultArgs);
            } catch (InvocationTargetException failure) {
                throw failure.getTargetException();
            }
            SessionResult result = fetched;
            Object[] listArgs = MemberLookup.noArgs();
            Method listGetter = MemberLookup.method(-4699944956775561810L, key);
            List list;
            try {
                list = (List) listGetter.invoke(result, listArgs);
            } catch (InvocationTargetException failure) {
                throw failure.getTargetException();
            }
            Object found;
            resolved: {
                int flag;
                counted: {
                    populated: {
                        AccessException failure;
                        AccessException rethrown;
                        failed: {
                            try {
                                Object[] emptyArgs = MemberLookup.noArgs();
                                Method emptyCheck = MemberLookup.method(-4818164029467891959L, key);
                                try {
                                    flag = ((Boolean) emptyCheck.invoke(list, emptyArgs)).booleanValue() ? 1 : 0;
                                } catch (InvocationTargetException caught) {
                                    throw caught.getTargetException();
                                }
                                if (markers != null) {
                                    break counted;
                                }
                                if (flag == 0) {
                                    break populated;
                                }
                            } catch (AccessException caught) {
                                try {
                                    throw passThrough(caught);
                                } catch (AccessException inner) {
                                    failure = inner;
                                    break failed;
                                }
                            }
                            String message;
                            messageReady: {
                                int messageId;
                                generic: {
                                    kindOne: {
                                        kindTwo: {
                                            try {
                                                try {
                                                    int[] kindTable = (int[]) MemberLookup.field(-4700919950635548395L,
                                                            key).get(null);
                                                    Object[] kindArgs = MemberLookup.args(kindKey);
                                                    Method kindGetter = MemberLookup.method(-4720514668428579128L,
                                                            key);
                                                    RequestKind kind;
                                                    try {
                                                        kind = (RequestKind) kindGetter.invoke(request, kindArgs);
                                                    } catch (InvocationTargetException caught) {
                                                        throw caught.getTargetException();
                                                    }
                                                    messageId = kindTable[kind.ordinal()];
                                                    if (keyLow <= '\0') {
                                                        break generic;
                                                    }
                                                    switch (messageId) {
                                                        case 1:
                                                            break kindOne;
                                                        case 2:
                                                            break kindTwo;
                                                        case 3:
                                                            messageId = 1361948370 + (char) -22679;
                                                            break generic;
                                                        default:
                                                            break;
                                                    }
                                                } catch (AccessException caught) {
                                                    failure = caught;
                                                    break failed;
                                                }
                                                throw new IncompatibleClassChangeError();
                                            } catch (AccessException caught) {
                                                rethrown = caught;
                                                throw passThrough(rethrown);
                                            }
                                        }
                                        message = decrypt(1361948370 + (char) -22682, -1361948370 + -(char) -18177, (int) key);
                                        break messageReady;
                                    }
                                    message = decrypt(1361948370 + (char) -22681, -1361948370 - 31008, (int) key);
                                    break messageReady;
                                }
                                message = decrypt(messageId, 1361948370 + (char) -19318, (int) key);
                            }
                            String messageFormat = message;
                            Object[] titleArgs = MemberLookup.args(decrypt(1361948370 + (char) -22680,
                                    -1361948370 + -(char) -24932, (int) key), formatKey, new Object[0]);
                            Method formatTitle = MemberLookup.method(-4819715041068260405L, key);
                            String title;
                            try {
                                title = (String) formatTitle.invoke(null, titleArgs);
                            } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                            }
                            Object[] detailArgs = new Object[1];
                            Object[] infoArgs = MemberLookup.args(infoKey);
                            Method infoGetter = MemberLookup.method(-4720610580981808630L, key);
                            Object info;
                            try {
                                info = infoGetter.invoke(request, infoArgs);
                            } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                            }
                            Object[] nameArgs = MemberLookup.args((char) nameHigh, nameMid, (char) nameLow);
                            Method nameGetter = MemberLookup.method(-4820278478135001217L, key);
                            String name;
                            try {
                                name = (String) nameGetter.invoke(info, nameArgs);
                            } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                            }
                            detailArgs[0] = name;
                            Object[] textArgs = MemberLookup.args(messageFormat, formatKey, detailArgs);
                            Method formatText = MemberLookup.method(-4819715041068260405L, key);
                            String text;
                            try {
                                text = (String) formatText.invoke(null, textArgs);
                            } catch (InvocationTargetException caught) {
                                throw caught.getTargetException();
                            }
                            throw new RemoteTimeoutException(errorKey, title, text);
                        }
                        try {
                            throw passThrough(failure);
                        } catch (AccessException caught) {
                            rethrown = caught;
                        }
                        throw passThrough(rethrown);
                    }
                    try {
                        Object[] copyArgs = MemberLookup.args(list);
                        Method copyCall = MemberLookup.method(-4700656473021500384L, key);
                        Object copied;
                        try {
                            copied = copyCall.invoke(null, copyArgs);
                        } catch (InvocationTargetException failure) {
                            throw failure.getTargetException();
                        }
                        MemberLookup.field(-4700718515568746962L, key).set(this, copied);
                        Object[] timeArgs = MemberLookup.noArgs();
                        Method timeGetter = MemberLookup.method(-4700987883923037777L, key);
                        long time;
                        try {
                            time = (Long) timeGetter.invoke(result, timeArgs);
                        } catch (InvocationTargetException failure) {
                            throw failure.getTargetException();
                        }
                        Object[] updateArgs = MemberLookup.longArgs(time, updateKey);
                        Method updateCall = MemberLookup.method(-4701338721696841083L, key);
                        try {
                            updateCall.invoke(this, updateArgs);
                        } catch (InvocationTargetException failure) {
                            throw failure.getTargetException();
                        }
                        Object[] firstArgs = MemberLookup.noArgs();
                        Method firstGetter = MemberLookup.method(-4701425462277907973L, key);
                        long first;
                        try {
                            first = (Long) firstGetter.invoke(result, firstArgs);
                        } catch (InvocationTargetException failure) {
                            throw failure.getTargetException();
                        }
                        Object[] secondArgs = MemberLookup.noArgs();
                        Method secondGetter = MemberLookup.method(-4701212020368867079L, key);
                        long second;
                        try {
                            second = (Long) secondGetter.invoke(result, secondArgs);
                        } catch (InvocationTargetException failure) {
                            throw failure.getTargetException();
                        }
                        Object[] periodArgs = MemberLookup.args(first, second, periodKey);
                        Method storePeriod = MemberLookup.method(-4701298587799415573L, key);
                        try {
                            storePeriod.invoke(this, periodArgs);
                        } catch (InvocationTargetException failure) {
                            throw failure.getTargetException();
                        }
                        found = list;
                        Object[] sizeArgs = markers;
                        if (keyHigh >= '\0') {
                            if (sizeArgs != null) {
                                break resolved;
                            }
                            sizeArgs = MemberLookup.noArgs();
                        }
                        Method sizeCall = MemberLookup.method(-4819959122135317406L, key);
                        Object sizeTarget = found;
                        Object[] sizeCallArgs = sizeArgs;
                        try {
                            flag = (Integer) sizeCall.invoke(sizeTarget, sizeCallArgs);
                        } catch (InvocationTargetException failure) {
                            throw failure.getTargetException();
                        }
                    } catch (AccessException failure) {
                        throw passThrough(failure);
                    }
                }
                try {
                    if (flag != 1) {
                        return null;
                    }
                    Object[] itemArgs = MemberLookup.args(0);
                    Method itemCall = MemberLookup.method(-4820414305531464418L, key);
                    try {
                        found = itemCall.invoke(list, itemArgs);
                    } catch (InvocationTargetException failure) {
                        throw failure.getTargetException();
                    }
                } catch (AccessException failure) {
                    throw passThrough(failure);
                }
            }
            return (ButtonModel) found;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    static LicensedAsset createSession(String primaryValue, String secondaryValue, long key, ActionInfo info, Date startDate,
            Date endDate, EncodedAsset asset) throws AccessException, EscapeException {
        try {
            long nameKey = key ^ 0x44939d91f120L;
            int nameHigh = (int) (nameKey >>> 48);
            int nameMid = (int) (nameKey << 16 >>> 32);
            int nameLow = (int) (nameKey << 48 >>> 48);
            long createKey = key ^ 0x10e184d93292L;
            Object[] nameArgs = MemberLookup.args((char) nameHigh, nameMid, (char) nameLow);
            Method nameGetter = MemberLookup.method(-6451837658284375527L, key);
            Object name;
            try {
                name = nameGetter.invoke(info, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] createArgs = MemberLookup.args(createKey, primaryValue, secondaryValue, name, startDate, endDate, asset);
            Method createCall = MemberLookup.method(-6483958133247722429L, key);
            try {
                return (LicensedAsset) createCall.invoke(null, createArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void prepare(char keyHigh, int keyMid, char keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long sessionKey = key ^ 0x88f663581e5L;
            long checkKey = key ^ 0x120cec22facL;
            int checkHigh = (int) (checkKey >>> 48);
            int checkMid = (int) (checkKey << 16 >>> 32);
            int checkLow = (int) (checkKey << 48 >>> 48);
            long accountKey = key ^ 0x3b792e4fa1e8L;
            long validKey = key ^ 0x4930f2b6f80bL;
            long firstPartKey = key ^ 0x53c5f649a992L;
            long secondPartKey = key ^ 0xc2d70805f76L;
            long thirdPartKey = key ^ 0x4d4cc0d0faa4L;
            long restoreKey = key ^ 0x5e7bd5f3c2aaL;
            long infoKey = key ^ 0x22b3e8735049L;
            long flagKey = key ^ 0x650f9eabe388L;
            int flagHigh = (int) (flagKey >>> 48);
            int flagMid = (int) (flagKey << 16 >>> 32);
            int flagLow = (int) (flagKey << 48 >>> 48);
            long idKey = key ^ 0x3121fe8763c0L;
            int idHigh = (int) (idKey >>> 48);
            int idMid = (int) (idKey << 16 >>> 32);
            int idLow = (int) (idKey << 48 >>> 48);
            long detailKey = key ^ 0x5820f7612197L;
            long valueKey = key ^ 0x20e281ca6a03L;
            int valueHigh = (int) (valueKey >>> 48);
            int valueMid = (int) (valueKey << 16 >>> 32);
            int valueLow = (int) (valueKey << 48 >>> 48);
            long queryPartKey = key ^ 0x45b15c300ceaL;
            int queryHigh = (int) (queryPartKey >>> 48);
            int queryMid = (int) (queryPartKey << 16 >>> 32);
            int queryLow = (int) (queryPartKey << 48 >>> 48);
            long queryKey = key ^ 0xd989c9a0fb0L;
            long selectKey = key ^ 0x736b1d3c8fd3L;
            long applyKey = key ^ 0x286b714e2011L;
            String[] markers = StringTable.markers();
            Object holder = MemberLookup.field(7178940925257078133L, key).get(this);
            Object[] sessionArgs = MemberLookup.args(sessionKey);
            Method sessionGetter = MemberLookup.method(7178785828984072513L, key);
            ButtonModel current;
            String[] guard;
            try {
                current = (ButtonModel) sessionGetter.invoke(holder, sessionArgs);
                guard = markers;
            } catch (InvocationTargetException failure) {
                throw failure.getTargetException();
            }
            Throwable failure;
            failed: {
                Throwable wrappedFailure;
                wrapped: {
                    boolean valid;
                    String[] guardCopy;
                    checkValid: {
                        checked: {
                            Throwable stepFailure;
                            checkFailed: {
                                noSession: {
                                    ButtonModel candidate;
                                    try {
                                        candidate = current;
                                        if (keyHigh >= '\0' && guard == null) {
                                            if (candidate == null) {
                                                break noSession;
                                            }
                                            candidate = current;
                                        }
                                    } catch (Throwable caught) {
                                        throw passThrough(caught);
                                    }
                                    try {
                                        valid = candidate instanceof LicensedAsset;
                                        guardCopy = guard;
                                        if (keyMid <= 0) {
                                            break checkValid;
                                        }
                                        if (guardCopy != null) {
                                            break checked;
                                        }
                                        try {
                                            if (!valid) {
                                                return;
                                            }
                                        } catch (Throwable caught) {
                                            stepFailure = caught;
                                            break checkFailed;
                                        }
                                    } catch (Throwable caught) {
                                        try {
                                            throw passThrough(caught);
                                        } catch (Throwable inner) {
                                            stepFailure = inner;
                                            break checkFailed;
                                        }
                                    }
                                }
                                try {
                                    Object checkTarget = MemberLookup.field(7179114630143186838L, key).get(this);
                                    Object[] checkArgs = MemberLookup.args((char) checkHigh, checkMid, (char) checkLow);
                                    Method checkCall = MemberLookup.method(6958771722251444154L, key);
                                    try {
                                        valid = (Boolean) checkCall.invoke(checkTarget, checkArgs);
                                        break checked;
                                    } catch (InvocationTargetException caught) {
                                        throw caught.getTargetException();
                                    }
                                } catch (Throwable caught) {
                                    stepFailure = caught;
                                }
                            }
                            throw passThrough(stepFailure);
                        }
                        try {
                            guardCopy = guard;
                        } catch (Throwable stepFailure) {
                            wrappedFailure = stepFailure;
                            break wrapped;
                        }
                    }
                    validated: {
                        try {
                            if (guardCopy == null) {
                                try {
                                    if (!valid) {
                                        break validated;
                                    }
                                    Object accountOwner = MemberLookup.field(7179114630143186838L, key).get(this);
                                    Object[] accountsArgs = MemberLookup.args(accountKey);
                                    Method accountsGetter = MemberLookup.method(6974806257332862690L, key);
                                    Object accountsSource;
                                    try {
                                        accountsSource = accountsGetter.invoke(accountOwner, accountsArgs);
                                    } catch (InvocationTargetException stepFailure) {
                                        throw stepFailure.getTargetException();
                                    }
                                    Object[] validArgs = MemberLookup.args(validKey);
                                    Method validCall = MemberLookup.method(6974813242399145650L, key);
                                    try {
                                        valid = (Boolean) validCall.invoke(accountsSource, validArgs);
                                    } catch (InvocationTargetException stepFailure) {
                                        throw stepFailure.getTargetException();
                                    }
                                } catch (Throwable stepFailure) {
                                    failure = stepFailure;
                                    break failed;
                                }
                            }
                        } catch (Throwable stepFailure) {
                            wrappedFailure = stepFailure;
                            break wrapped;
                        }
                        if (!valid) {
                            return;
                        }
                    }
                    LicensedAsset asset = (LicensedAsset) current;
                    haveAsset: {
                        LicensedAsset chosen;
                        restored: {
                            Throwable stepFailure;
                            try {
                                chosen = asset;
                                if (guard != null) {
                                    break restored;
                                }
                                try {
                                    if (chosen == null) {
                                        Object firstHolder = MemberLookup.field(7147848080464590181L, key)
                                                .get(this);
                                        Object[] firstArgs = MemberLookup.args(firstPartKey);
                                        Method firstGetter = MemberLookup.method(6978978230747539455L, key);
                                        Object firstPart;
                                        try {
                                            firstPart = firstGetter.invoke(firstHolder, firstArgs);
                                        } catch (InvocationTargetException caught) {
                                            throw caught.getTargetException();
                                        }
                                        Object secondHolder = MemberLookup.field(7147848080464590181L, key)
                                                .get(this);
                                        Object[] secondArgs = MemberLookup.args(secondPartKey);
                                        Method secondGetter = MemberLookup.method(7133891361134379285L, key);
                                        Object secondPart;
                                        try {
                                            secondPart = secondGetter.invoke(secondHolder, secondArgs);
                                        } catch (InvocationTargetException caught) {
                                            throw caught.getTargetException();
                                        }
                                        Object thirdHolder = MemberLookup.field(7147848080464590181L, key)
                                                .get(this);
                                        Object[] thirdArgs = MemberLookup.args(thirdPartKey);
                                        Method thirdGetter = MemberLookup.method(7178859692427718904L, key);
                                        Object thirdPart;
                                        try {
                                            thirdPart = thirdGetter.invoke(thirdHolder, thirdArgs);
                                        } catch (InvocationTargetException caught) {
                                            throw caught.getTargetException();
                                        }
                                        Object[] restoreArgs = MemberLookup.args(restoreKey, firstPart, secondPart, thirdPart);
                                        Method restoreCall = MemberLookup.method(7179229285438227285L, key);
                                        try {
                                            chosen = (LicensedAsset) restoreCall.invoke(null, restoreArgs);
                                            break restored;
                                        } catch (InvocationTargetException caught) {
                                            throw caught.getTargetException();
                                        }
                                    }
                                    break haveAsset;
                                } catch (Throwable caught) {
                                    stepFailure = caught;
                                }
                            } catch (Throwable caught) {
                                try {
                                    throw passThrough(caught);
                                } catch (Throwable inner) {
                                    stepFailure = inner;
                                }
                            }
                            throw passThrough(stepFailure);
                        }
                        asset = chosen;
                    }
                    RemoteSessionManager self;
                    Object[] applyArgs;
                    applyPending: {
                        skipRefresh: {
                            refresh: {
                                try {
                                    self = this;
                                    applyArgs = guard;
                                    if (keyLow <= '\0') {
                                        break applyPending;
                                    }
                                    if (applyArgs != null) {
                                        break skipRefresh;
                                    }
                                    Object flagHolder = MemberLookup.field(7179244163733733896L, key).get(self);
                                    Object[] resetArgs = MemberLookup.args(false);
                                    Method resetCall = MemberLookup.method(6962898430902554968L, key);
                                    boolean wasSet;
                                    try {
                                        wasSet = (Boolean) resetCall.invoke(flagHolder, resetArgs);
                                    } catch (InvocationTargetException stepFailure) {
                                        throw stepFailure.getTargetException();
                                    }
                                    if (!wasSet) {
                                        break refresh;
                                    }
                                } catch (Throwable stepFailure) {
                                    throw passThrough(stepFailure);
                                }
                                Object accountSource = MemberLookup.field(7179114630143186838L, key).get(this);
                                Object[] accountArgs = MemberLookup.args(accountKey);
                                Method accountGetter = MemberLookup.method(6974806257332862690L, key);
                                Object accounts;
                                try {
                                    accounts = accountGetter.invoke(accountSource, accountArgs);
                                } catch (InvocationTargetException stepFailure) {
                                    throw stepFailure.getTargetException();
                                }
                                Object[] infoArgs = MemberLookup.args(infoKey);
                                Method infoGetter = MemberLookup.method(6939636233813018935L, key);
                                AccountInfo account;
                                try {
                                    account = (AccountInfo) infoGetter.invoke(accounts, infoArgs);
                                } catch (InvocationTargetException stepFailure) {
                                    throw stepFailure.getTargetException();
                                }
                                AccountInfo accountRef = account;
                                Object[] idArgs = MemberLookup.noArgs();
                                Method idGetter = MemberLookup.method(6939801757383682831L, key);
                                String accountId;
                                try {
                                    accountId = (String) idGetter.invoke(accountRef, idArgs);
                                } catch (InvocationTargetException stepFailure) {
                                    throw stepFailure.getTargetException();
                                }
                                Throwable stepFailure;
                                refreshFailed: {
                                    String rawId;
                                    idReady: {
                                        LicensedAsset picked;
                                        readId: {
                                            boolean flag;
                                            flagReady: {
                                                Throwable caught;
                                                typeCheckFailed: {
                                                    String[] guardState;
                                                    typeCheck: {
                                                        markerCheck: {
                                                            fallback: {
                                                                Throwable inner;
                                                                compareFailed: {
                                                                    Throwable nested;
                                                                    flagFailed: {
                                                                        Throwable deeper;
                                                                        lookupFailed: {
                                                                            Throwable deepest;
                                                                            try {
                                                                                picked = asset;
                                                                                guardState = guard;
                                                                                if (keyMid <= 0) {
                                                                                    break typeCheck;
                                                                                }
                                                                                if (guardState != null) {
                                                                                    break markerCheck;
                                                                                }
                                                                                try {
                                                                                    if (picked != null) {
                                                                                        try {
                                                                                            LicensedAsset subject = asset;
                                                                                            Object[] subjectArgs = MemberLookup.args((char) flagHigh,
                                                                                                    flagMid, (char) flagLow, false);
                                                                                            Method subjectCheck = MemberLookup.method(7179345618747973282L,
                                                                                                    key);
                                                                                            try {
                                                                                                flag = (Boolean) subjectCheck.invoke(subject, subjectArgs);
                                                                                            } catch (InvocationTargetException raised) {
                                                                                                throw raised.getTargetException();
                                                                                            }
                                                                                            if (guard == null) {
                                                                                                try {
                                                                                                    if (!flag) {
                                                                                                        try {
                                                                                                            LicensedAsset probe = asset;
                                                                                                            Object[] ownerArgs = MemberLookup.args((char) idHigh,
                                                                                                                    idMid, (char) idLow);
                                                                                                            Method ownerGetter = MemberLookup.method(7136194307792701388L,
                                                                                                                    key);
                                                                                                            Object owner;
                                                                                                            try {
                                                                                                                owner = ownerGetter.invoke(probe, ownerArgs);
                                                                                                            } catch (InvocationTargetException raised) {
                                                                                                                throw raised.getTargetException();
                                                                                                            }
                                                                                                            Object[] compareArgs = MemberLookup.args(owner,
                                                                                                                    accountId);
                                                                                                            Method compareCall = MemberLookup.method(6955840971586301673L,
                                                                                                                    key);
                                                                                                            try {
                                                                                                                flag = (Boolean) compareCall.invoke(null,
                                                                                                                        compareArgs);
                                                                                                            } catch (InvocationTargetException raised) {
                                                                                                                throw raised.getTargetException();
                                                                                                            }
                                                                                                            if (guard == null) {
                                                                                                                if (!flag) {
                                                                                                                    break fallback;
                                                                                                                }
                                                                                                                break refresh;
                                                                                                            }
                                                                                                            break flagReady;
                                                                                                        } catch (Throwable raised) {
                                                                                                            inner = raised;
                                                                                                            break compareFailed;
                                                                                                        }
                                                                                                    }
                                                                                                    break fallback;
                                                                                                } catch (Throwable raised) {
                                                                                                    nested = raised;
                                                                                                    break flagFailed;
                                                                                                }
                                                                                            }
                                                                                            break flagReady;
                                                                                        } catch (Throwable raised) {
                                                                                            deeper = raised;
                                                                                            break lookupFailed;
                                                                                        }
                                                                                    }
                                                                                    break fallback;
                                                                                } catch (Throwable raised) {
                                                                                    deepest = raised;
                                                                                }
                                                                            } catch (Throwable raised) {
                                                                                try {
                                                                                    throw passThrough(raised);
                                                                                } catch (Throwable reraised) {
                                                                                    deepest = reraised;
                                                                                }
                                                                            }
                                                                            try {
                                                                                throw passThrough(deepest);
                                                                            } catch (Throwable raised) {
                                                                                deeper = raised;
                                                                            }
                                                                        }
                                                                        try {
                                                                            throw passThrough(deeper);
                                                                        } catch (Throwable deepest) {
                                                                            nested = deepest;
                                                                        }
                                                                    }
                                                                    try {
                                                                        throw passThrough(nested);
                                                                    } catch (Throwable deeper) {
                                                                        inner = deeper;
                                                                    }
                                                                }
                                                                throw passThrough(inner);
                                                            }
                                                            try {
                                                                picked = asset;
                                                            } catch (Throwable inner) {
                                                                stepFailure = inner;
                                                                break refreshFailed;
                                                            }
                                                        }
                                                        try {
                                                            try {
                                                                guardState = guard;
                                                            } catch (Throwable inner) {
                                                                caught = inner;
                                                                break typeCheckFailed;
                                                            }
                                                        } catch (Throwable inner) {
                                                            stepFailure = inner;
                                                            break refreshFailed;
                                                        }
                                                    }
                                                    try {
                                                        try {
                                                            if (guardState == null) {
                                                                flag = picked instanceof EditorService;
                                                                break flagReady;
                                                            }
                                                            break readId;
                                                        } catch (Throwable inner) {
                                                            caught = inner;
                                                        }
                                                    } catch (Throwable inner) {
                                                        stepFailure = inner;
                                                        break refreshFailed;
                                                    }
                                                }
                                                try {
                                                    throw passThrough(caught);
                                                } catch (Throwable inner) {
                                                    stepFailure = inner;
                                                    break refreshFailed;
                                                }
                                            }
                                            try {
                                                if (!flag) {
                                                    rawId = null;
                                                    break idReady;
                                                }
                                                picked = asset;
                                            } catch (Throwable caught) {
                                                stepFailure = caught;
                                                break refreshFailed;
                                            }
                                        }
                                        try {
                                            EditorService editor = (EditorService) picked;
                                            Object[] detailArgs = MemberLookup.args(detailKey);
                                            Method detailGetter = MemberLookup.method(6949486832286889431L, key);
                                            Object details;
                                            try {
                                                details = detailGetter.invoke(editor, detailArgs);
                                            } catch (InvocationTargetException caught) {
                                                throw caught.getTargetException();
                                            }
                                            Object[] valueArgs = MemberLookup.args((char) valueHigh, valueMid, new ValueHolder(),
                                                    (char) valueLow);
                                            Method valueGetter = MemberLookup.method(6949560802600845291L, key);
                                            Object detailValue;
                                            try {
                                                detailValue = valueGetter.invoke(details, valueArgs);
                                            } catch (InvocationTargetException caught) {
                                                throw caught.getTargetException();
                                            }
                                            rawId = (String) detailValue;
                                        } catch (Throwable caught) {
                                            stepFailure = caught;
                                            break refreshFailed;
                                        }
                                    }
                                    Predicate matcher;
                                    filterReady: {
                                        Throwable caught;
                                        filterFailed: {
                                            matchAll: {
                                                Throwable inner;
                                                trimFailed: {
                                                    String trimmedId;
                                                    String idValue;
                                                    String[] guardState;
                                                    emptyCheck: {
                                                        try {
                                                            String idSource = rawId;
                                                            String idTrimmed;
                                                            trimmed: {
                                                                Throwable nested;
                                                                try {
                                                                    idTrimmed = idSource;
                                                                    if (guard != null) {
                                                                        break trimmed;
                                                                    }
                                                                } catch (Throwable deeper) {
                                                                    try {
                                                                        throw passThrough(deeper);
                                                                    } catch (Throwable deepest) {
                                                                        nested = deepest;
                                                                        throw passThrough(nested);
                                                                    }
                                                                }
                                                                try {
                                                                    idTrimmed = idTrimmed != null ? idSource.trim() : null;
                                                                    break trimmed;
                                                                } catch (Throwable deeper) {
                                                                    nested = deeper;
                                                                }
                                                                throw passThrough(nested);
                                                            }
                                                            trimmedId = idTrimmed;
                                                            try {
                                                                idValue = trimmedId;
                                                                guardState = guard;
                                                                if (keyMid <= 0) {
                                                                    break emptyCheck;
                                                                }
                                                                if (guardState == null) {
                                                                    if (idValue == null) {
                                                                        break matchAll;
                                                                    }
                                                                    idValue = trimmedId;
                                                                }
                                                            } catch (Throwable nested) {
                                                                throw passThrough(nested);
                                                            }
                                                        } catch (Throwable nested) {
                                                            stepFailure = nested;
                                                            break refreshFailed;
                                                        }
                                                        try {
                                                            try {
                                                                guardState = guard;
                                                            } catch (Throwable nested) {
                                                                inner = nested;
                                                                break trimFailed;
                                                            }
                                                        } catch (Throwable nested) {
                                                            stepFailure = nested;
                                                            break refreshFailed;
                                                        }
                                                    }
                                                    try {
                                                        try {
                                                            if (guardState == null) {
                                                                try {
                                                                    if (idValue.isEmpty()) {
                                                                        break matchAll;
                                                                    }
                                                                } catch (Throwable nested) {
                                                                    caught = nested;
                                                                    break filterFailed;
                                                                }
                                                                idValue = trimmedId;
                                                            }
                                                        } catch (Throwable nested) {
                                                            inner = nested;
                                                            break trimFailed;
                                                        }
                                                        final String expectedId = idValue;
                                                        // Accepts editor assets whose account value equals the current account id.
                                                        matcher = (Predicate<LicensedAsset>) item -> {
                                                            try {
                                                                long lambdaKey = 25855409503550L;
                                                                long lambdaDetailKey = lambdaKey ^ 0x71c2e897fdb1L;
                                                                long lambdaValueKey = lambdaKey ^ 0x9009e3cb625L;
                                                                int lambdaHigh = (int) (lambdaValueKey >>> 48);
                                                                int lambdaMid = (int) (lambdaValueKey << 16 >>> 32);
                                                                int lambdaLow = (int) (lambdaValueKey << 48 >>> 48);
                                                                String[] lambdaMarkers = StringTable.markers();
                                                                boolean accepted;
                                                                matched: {
                                                                    try {
                                                                        accepted = item instanceof EditorService;
                                                                        if (lambdaMarkers != null) {
                                                                            return accepted;
                                                                        }
                                                                        if (!accepted) {
                                                                            break matched;
                                                                        }
                                                                    } catch (IllegalArgumentException lambdaFailure) {
                                                                        throw passThrough(lambdaFailure);
                                                                    }
                                                                    EditorService lambdaEditor = (EditorService) item;
                                                                    Object[] lambdaArgs = MemberLookup.args(lambdaDetailKey);
                                                                    Method lambdaCall = MemberLookup.method(-4875251504857994767L,
                                                                            lambdaKey);
                                                                    Object lambdaDetails;
                                                                    try {
                                                                        lambdaDetails = lambdaCall.invoke(lambdaEditor, lambdaArgs);
                                                                    } catch (InvocationTargetException lambdaFailure) {
                                                                        throw lambdaFailure.getTargetException();
                                                                    }
                                                                    ValueHolder holderValue = new ValueHolder();
                                                                    try {
                                                                        Object[] lambdaCallArgs = MemberLookup.args((char) lambdaHigh,
                                                                                lambdaMid, holderValue, (char) lambdaLow);
                                                                        Method lambdaNextCall = MemberLookup.method(-4875175901862124595L,
                                                                                lambdaKey);
                                                                        Object lambdaValue;
                                                                        try {
                                                                            lambdaValue = lambdaNextCall.invoke(lambdaDetails, lambdaCallArgs);
                                                                        } catch (InvocationTargetException lambdaFailure) {
                                                                            throw lambdaFailure.getTargetException();
                                                                        }
                                                                        accepted = expectedId.equalsIgnoreCase(String.valueOf(lambdaValue)
                                                                                .trim());
                                                                        if (lambdaMarkers != null) {
                                                                            return accepted;
                                                                        }
                                                                        if (!accepted) {
                                                                            return false;
                                                                        }
                                                                    } catch (IllegalArgumentException lambdaFailure) {
                                                                        throw passThrough(lambdaFailure);
                                                                    }
                                                                }
                                                                accepted = true;
                                                                return accepted;
                                                            } catch (Throwable thrown) {
                                                                throw sneakyThrow(thrown);
                                                            }
                                                        };
                                                        break filterReady;
                                                    } catch (Throwable nested) {
                                                        stepFailure = nested;
                                                        break refreshFailed;
                                                    }
                                                }
                                                try {
                                                    try {
                                                        throw passThrough(inner);
                                                    } catch (Throwable nested) {
                                                        caught = nested;
                                                        break filterFailed;
                                                    }
                                                } catch (Throwable nested) {
                                                    stepFailure = nested;
                                                    break refreshFailed;
                                                }
                                            }
                                            try {
                                                try {
                                                    matcher = (Predicate<LicensedAsset>) item -> true;
                                                    break filterReady;
                                                } catch (Throwable inner) {
                                                    caught = inner;
                                                }
                                            } catch (Throwable inner) {
                                                stepFailure = inner;
                                                break refreshFailed;
                                            }
                                        }
                                        try {
                                            throw passThrough(caught);
                                        } catch (Throwable inner) {
                                            stepFailure = inner;
                                            break refreshFailed;
                                        }
                                    }
                                    Predicate idMatcher;
                                    List found;
                                    listReady: {
                                        try {
                                            idMatcher = matcher;
                                            Object queryOwner;
                                            queryOwnerReady: {
                                                try {
                                                    queryOwner = accountId;
                                                    if (keyLow <= '\0') {
                                                        break queryOwnerReady;
                                                    }
                                                    if (queryOwner == null) {
                                                        Object[] emptyArgs = MemberLookup.noArgs();
                                                        Method emptyListCall = MemberLookup.method(6959226189646842768L,
                                                                key);
                                                        try {
                                                            found = (List) emptyListCall.invoke(null, emptyArgs);
                                                            break listReady;
                                                        } catch (InvocationTargetException caught) {
                                                            throw caught.getTargetException();
                                                        }
                                                    }
                                                } catch (Throwable caught) {
                                                    throw passThrough(caught);
                                                }
                                                queryOwner = MemberLookup.field(7178951580455234628L, key)
                                                        .get(this);
                                            }
                                            Object[] queryPartArgs = MemberLookup.args((char) queryHigh, queryMid,
                                                    (char) queryLow);
                                            Method queryPartCall = MemberLookup.method(6952920090854924824L, key);
                                            Object queryPart;
                                            try {
                                                queryPart = queryPartCall.invoke(accountRef, queryPartArgs);
                                            } catch (InvocationTargetException caught) {
                                                throw caught.getTargetException();
                                            }
                                            Object queryConstant = MemberLookup.field(6981225486102641620L, key)
                                                    .get(null);
                                            Object[] noListArgs = MemberLookup.noArgs();
                                            Method emptyCall = MemberLookup.method(6959226189646842768L, key);
                                            Object emptyValue;
                                            try {
                                                emptyValue = emptyCall.invoke(null, noListArgs);
                                            } catch (InvocationTargetException caught) {
                                                throw caught.getTargetException();
                                            }
                                            Object[] queryArgs = MemberLookup.args(queryKey, queryPart, accountId, queryConstant, emptyValue);
                                            Method queryCall = MemberLookup.method(7179408148575471757L, key);
                                            Object queryTarget = queryOwner;
                                            Object queryResult;
                                            try {
                                                queryResult = queryCall.invoke(queryTarget, queryArgs);
                                            } catch (InvocationTargetException caught) {
                                                throw caught.getTargetException();
                                            }
                                            Object[] resultListArgs = MemberLookup.noArgs();
                                            Method resultListCall = MemberLookup.method(7179060279904950473L, key);
                                            try {
                                                found = (List) resultListCall.invoke(queryResult, resultListArgs);
                                            } catch (InvocationTargetException caught) {
                                                throw caught.getTargetException();
                                            }
                                        } catch (Throwable caught) {
                                            stepFailure = caught;
                                            break refreshFailed;
                                        }
                                    }
                                    List candidates;
                                    Predicate combined;
                                    predicateReady: {
                                        Throwable caught;
                                        predicateFailed: {
                                            keepFilter: {
                                                LicensedAsset flagSubject;
                                                Object[] pendingArgs;
                                                flagArgsReady: {
                                                    try {
                                                        candidates = found;
                                                        try {
                                                            flagSubject = asset;
                                                            pendingArgs = guard;
                                                            if (keyLow <= '\0') {
                                                                break flagArgsReady;
                                                            }
                                                            if (pendingArgs == null) {
                                                                if (flagSubject == null) {
                                                                    break keepFilter;
                                                                }
                                                                flagSubject = asset;
                                                            }
                                                        } catch (Throwable inner) {
                                                            throw passThrough(inner);
                                                        }
                                                    } catch (Throwable inner) {
                                                        stepFailure = inner;
                                                        break refreshFailed;
                                                    }
                                                    try {
                                                        try {
                                                            pendingArgs = MemberLookup.args((char) flagHigh, flagMid,
                                                                    (char) flagLow, true);
                                                        } catch (Throwable inner) {
                                                            caught = inner;
                                                            break predicateFailed;
                                                        }
                                                    } catch (Throwable inner) {
                                                        stepFailure = inner;
                                                        break refreshFailed;
                                                    }
                                                }
                                                try {
                                                    try {
                                                        Method flagCheck = MemberLookup.method(7179345618747973282L,
                                                                key);
                                                        LicensedAsset flagTarget = flagSubject;
                                                        Object[] flagCallArgs = pendingArgs;
                                                        boolean flagged;
                                                        try {
                                                            flagged = (Boolean) flagCheck.invoke(flagTarget, flagCallArgs);
                                                        } catch (InvocationTargetException inner) {
                                                            throw inner.getTargetException();
                                                        }
                                                        if (flagged) {
                                                            break keepFilter;
                                                        }
                                                    } catch (Throwable inner) {
                                                        caught = inner;
                                                        break predicateFailed;
                                                    }
                                                    // Rejects flagged assets, otherwise defers to the id matcher.
                                                    combined = (Predicate<LicensedAsset>) item -> {
                                                        try {
                                                            long lambdaKey = 104454037289412L;
                                                            long lambdaFlagKey = lambdaKey ^ 0x46e76eb3b54L;
                                                            int lambdaHigh = (int) (lambdaFlagKey >>> 48);
                                                            int lambdaMid = (int) (lambdaFlagKey << 16 >>> 32);
                                                            int lambdaLow = (int) (lambdaFlagKey << 48 >>> 48);
                                                            String[] lambdaMarkers = StringTable.markers();
                                                            boolean lambdaFlag;
                                                            matched: {
                                                                decided: {
                                                                    IllegalArgumentException lambdaFailure;
                                                                    try {
                                                                        Object[] lambdaArgs = MemberLookup.args((char) lambdaHigh,
                                                                                lambdaMid, (char) lambdaLow, false);
                                                                        Method lambdaCall = MemberLookup.method(-4936427136228915586L,
                                                                                lambdaKey);
                                                                        try {
                                                                            lambdaFlag = (Boolean) lambdaCall.invoke(item,
                                                                                    lambdaArgs);
                                                                        } catch (InvocationTargetException lambdaCaught) {
                                                                            throw lambdaCaught.getTargetException();
                                                                        }
                                                                        if (lambdaMarkers != null) {
                                                                            break decided;
                                                                        }
                                                                        if (lambdaFlag) {
                                                                            break matched;
                                                                        }
                                                                    } catch (IllegalArgumentException lambdaCaught) {
                                                                        try {
                                                                            throw passThrough(lambdaCaught);
                                                                        } catch (IllegalArgumentException lambdaInner) {
                                                                            lambdaFailure = lambdaInner;
                                                                            throw passThrough(lambdaFailure);
                                                                        }
                                                                    }
                                                                    try {
                                                                        Object[] lambdaArgs = MemberLookup.args(item);
                                                                        Method lambdaCall = MemberLookup.method(-5173285281604418069L,
                                                                                lambdaKey);
                                                                        try {
                                                                            lambdaFlag = (Boolean) lambdaCall.invoke(idMatcher,
                                                                                    lambdaArgs);
                                                                            break decided;
                                                                        } catch (InvocationTargetException lambdaCaught) {
                                                                            throw lambdaCaught.getTargetException();
                                                                        }
                                                                    } catch (IllegalArgumentException lambdaCaught) {
                                                                        lambdaFailure = lambdaCaught;
                                                                    }
                                                                    throw passThrough(lambdaFailure);
                                                                }
                                                                try {
                                                                    if (lambdaMarkers != null) {
                                                                        return lambdaFlag;
                                                                    }
                                                                    if (lambdaFlag) {
                                                                        return true;
                                                                    }
                                                                } catch (IllegalArgumentException lambdaFailure) {
                                                                    throw passThrough(lambdaFailure);
                                                                }
                                                            }
                                                            lambdaFlag = false;
                                                            return lambdaFlag;
                                                        } catch (Throwable thrown) {
                                                            throw sneakyThrow(thrown);
                                                        }
                                                    };
                                                    break predicateReady;
                                                } catch (Throwable inner) {
                                                    stepFailure = inner;
                                                    break refreshFailed;
                                                }
                                            }
                                            try {
                                                try {
                                                    combined = idMatcher;
                                                    break predicateReady;
                                                } catch (Throwable inner) {
                                                    caught = inner;
                                                }
                                            } catch (Throwable inner) {
                                                stepFailure = inner;
                                                break refreshFailed;
                                            }
                                        }
                                        try {
                                            throw passThrough(caught);
                                        } catch (Throwable inner) {
                                            stepFailure = inner;
                                            break refreshFailed;
                                        }
                                    }
                                    Throwable caught;
                                    selectFailed: {
                                        try {
                                            Predicate filter = combined;
                                            Object[] filterArgs = MemberLookup.args(filter);
                                            Method filterCheck = MemberLookup.method(7176940388311734208L, key);
                                            try {
                                                filterCheck.invoke(null, filterArgs);
                                            } catch (InvocationTargetException inner) {
                                                throw inner.getTargetException();
                                            }
                                            List filtered = ContainerUtil.filter(candidates, element -> filter.test(element));
                                            LicensedAsset selection;
                                            selected: {
                                                Object single;
                                                singleItem: {
                                                    try {
                                                        single = filtered;
                                                        Object[] sizeArgs = guard;
                                                        if (keyLow > '\0') {
                                                            if (sizeArgs != null) {
                                                                break singleItem;
                                                            }
                                                            try {
                                                                sizeArgs = MemberLookup.noArgs();
                                                            } catch (Throwable inner) {
                                                                caught = inner;
                                                                break selectFailed;
                                                            }
                                                        }
                                                        try {
                                                            Method sizeCall = MemberLookup.method(6952226352223246597L,
                                                                    key);
                                                            Object sizeTarget = single;
                                                            Object[] sizeCallArgs = sizeArgs;
                                                            int size;
                                                            try {
                                                                size = (Integer) sizeCall.invoke(sizeTarget, sizeCallArgs);
                                                            } catch (InvocationTargetException inner) {
                                                                throw inner.getTargetException();
                                                            }
                                                            if (size != 1) {
                                                                selection = null;
                                                                break selected;
                                                            }
                                                            Object[] itemArgs = MemberLookup.args(0);
                                                            Method itemCall = MemberLookup.method(6952756305644562553L,
                                                                    key);
                                                            try {
                                                                single = itemCall.invoke(filtered, itemArgs);
                                                            } catch (InvocationTargetException inner) {
                                                                throw inner.getTargetException();
                                                            }
                                                        } catch (Throwable inner) {
                                                            caught = inner;
                                                            break selectFailed;
                                                        }
                                                    } catch (Throwable inner) {
                                                        try {
                                                            throw passThrough(inner);
                                                        } catch (Throwable nested) {
                                                            caught = nested;
                                                            break selectFailed;
                                                        }
                                                    }
                                                }
                                                selection = (LicensedAsset) single;
                                            }
                                            LicensedAsset selectedAsset = selection;
                                            if (keyHigh >= '\0' && selectedAsset != null) {
                                                asset = selectedAsset;
                                                Object[] selectArgs = MemberLookup.args(selectedAsset, selectKey);
                                                Method selectCall = MemberLookup.method(7179479666122302065L,
                                                        key);
                                                try {
                                                    selectCall.invoke(this, selectArgs);
                                                } catch (InvocationTargetException inner) {
                                                    throw inner.getTargetException();
                                                }
                                            }
                                            break refresh;
                                        } catch (Throwable inner) {
                                            stepFailure = inner;
                                            break refreshFailed;
                                        }
                                    }
                                    try {
                                        throw passThrough(caught);
                                    } catch (Throwable inner) {
                                        stepFailure = inner;
                                    }
                                }
                                ((Logger) MemberLookup.field(7179575093089196526L, key).get(null))
                                        .info(stepFailure.getMessage());
                            }
                            self = this;
                        }
                        applyArgs = MemberLookup.args(asset, applyKey);
                    }
                    Method applyCall = MemberLookup.method(6952938135299955693L, key);
                    RemoteSessionManager receiver = self;
                    Object[] applyCallArgs = applyArgs;
                    try {
                        applyCall.invoke(receiver, applyCallArgs);
                        return;
                    } catch (InvocationTargetException stepFailure) {
                        throw stepFailure.getTargetException();
                    }
                }
                try {
                    throw passThrough(wrappedFailure);
                } catch (Throwable stepFailure) {
                    failure = stepFailure;
                }
            }
            throw passThrough(failure);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void complete(char keyHigh, int keyMid, char keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long infoKey = key ^ 0x6b3ba216e6deL;
            long clearKey = key ^ 0x660c37402ceL;
            int clearHigh = (int) (clearKey >>> 48);
            int clearMid = (int) (clearKey << 16 >>> 32);
            int clearLow = (int) (clearKey << 48 >>> 48);
            long storeKey = key ^ 0x109525116f5dL;
            Object flagHolder = MemberLookup.field(3237512510957030724L, key).get(this);
            Object[] resetArgs = MemberLookup.args(false);
            Method resetCall = MemberLookup.method(3449080973778993092L, key);
            try {
                resetCall.invoke(flagHolder, resetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object owner = MemberLookup.field(3206133072966973993L, key).get(this);
            Object[] infoArgs = MemberLookup.args(infoKey);
            Method infoGetter = MemberLookup.method(3429059316718201011L, key);
            Object info;
            try {
                info = infoGetter.invoke(owner, infoArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] clearArgs = MemberLookup.args((char) clearHigh, clearMid, info, (char) clearLow);
            Method clearCall = MemberLookup.method(3212540265860541364L, key);
            try {
                clearCall.invoke(this, clearArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] storeArgs = MemberLookup.args(null, storeKey);
            Method storeCall = MemberLookup.method(3400768140325246113L, key);
            try {
                storeCall.invoke(this, storeArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Nullable
    public static LicensedAsset loadStoredSession(long key, ActionInfo info, Date startDate, Date endDate) {
        try {
            long prefKey = key ^ 0x76da31d1e437L;
            long nameKey = key ^ 0x6bd192a2f56bL;
            int nameHigh = (int) (nameKey >>> 48);
            int nameMid = (int) (nameKey << 16 >>> 32);
            int nameLow = (int) (nameKey << 48 >>> 48);
            long createKey = key ^ 0x2f420f33044bL;
            String[] markers = StringTable.markers();
            try {
                Object[] prefArgs = MemberLookup.args(prefKey, info);
                Method prefNameCall = MemberLookup.method(-6841615412373028988L, key);
                String prefName;
                try {
                    prefName = (String) prefNameCall.invoke(null, prefArgs);
                } catch (InvocationTargetException failure) {
                    throw failure.getTargetException();
                }
                byte[] stored = Prefs.getByteArray(prefName, null);
                if (stored != null) {
                    Properties properties = new Properties();
                    Object[] loadArgs = MemberLookup.args(new InflaterInputStream(new ByteArrayInputStream(stored)));
                    Method loadCall = MemberLookup.method(-6813243642333915790L, key);
                    try {
                        loadCall.invoke(properties, loadArgs);
                    } catch (InvocationTargetException failure) {
                        throw failure.getTargetException();
                    }
                    Object[] firstArgs = MemberLookup.args(decrypt(-611965830 + -(char) -9590,
                            612096900 - (char) -4353, (int) key), null);
                    Method firstProperty = MemberLookup.method(-6841584590027346469L, key);
                    String firstValue;
                    try {
                        firstValue = (String) firstProperty.invoke(properties, firstArgs);
                    } catch (InvocationTargetException failure) {
                        throw failure.getTargetException();
                    }
                    String secondValue;
                    secondRead: {
                        secondLookup: {
                            try {
                                secondValue = firstValue;
                                if (markers != null) {
                                    break secondRead;
                                }
                                if (secondValue != null) {
                                    break secondLookup;
                                }
                            } catch (Throwable failure) {
                                throw passThrough(failure);
                            }
                            Logger logger = (Logger) MemberLookup.field(-6843034942677378236L, key)
                                    .get(null);
                            Object[] nameArgs = MemberLookup.args((char) nameHigh, nameMid, (char) nameLow);
                            Method nameGetter = MemberLookup.method(-6756146459176090030L, key);
                            String name;
                            try {
                                name = (String) nameGetter.invoke(info, nameArgs);
                            } catch (InvocationTargetException failure) {
                                throw failure.getTargetException();
                            }
                            logger.info(decrypt(-611965830 + -(char) -9591, 611965830 + (char) -13773, (int) key) + name
                                    + decrypt(-611965830 + -(char) -9592, 612096900 - (char) -4052, (int) key));
                            return null;
                        }
                        Object[] secondArgs = MemberLookup.args(decrypt(-611965830 + -(char) -9593,
                                -611965830 + -(char) -3518, (int) key), null);
                        Method secondProperty = MemberLookup.method(-6841584590027346469L, key);
                        try {
                            secondValue = (String) secondProperty.invoke(properties, secondArgs);
                        } catch (InvocationTargetException failure) {
                            throw failure.getTargetException();
                        }
                    }
                    String assetValue = secondValue;
                    Object created;
                    InvocationTargetException failure;
                    createDone: {
                        createCall: {
                            thirdLookup: {
                                try {
                                    created = assetValue;
                                    if (key <= 0L) {
                                        break createDone;
                                    }
                                    if (markers != null) {
                                        break createCall;
                                    }
                                    if (created != null) {
                                        break thirdLookup;
                                    }
                                } catch (Throwable callFailure) {
                                    throw passThrough(callFailure);
                                }
                                Logger logger = (Logger) MemberLookup.field(-6843034942677378236L, key)
                                        .get(null);
                                Object[] nameArgs = MemberLookup.args((char) nameHigh, nameMid, (char) nameLow);
                                Method nameGetter = MemberLookup.method(-6756146459176090030L, key);
                                String name;
                                try {
                                    name = (String) nameGetter.invoke(info, nameArgs);
                                } catch (InvocationTargetException callFailure) {
                                    throw callFailure.getTargetException();
                                }
                                logger.info(decrypt(-611965830 + -(char) -9602, -611965830 + -(char) -15838, (int) key) + name
                                        + decrypt(-611965830 + -(char) -9603, 611965830 + (char) -4115, (int) key));
                                return null;
                            }
                            Object[] thirdArgs = MemberLookup.args(decrypt(-611965830 + -(char) -9604,
                                    611965830 + (char) -9658, (int) key), null);
                            Method thirdProperty = MemberLookup.method(-6841584590027346469L, key);
                            try {
                                created = (String) thirdProperty.invoke(properties, thirdArgs);
                            } catch (InvocationTargetException callFailure) {
                                throw callFailure.getTargetException();
                            }
                        }
                        Object[] createArgs = MemberLookup.args(created, firstValue, createKey, info, startDate, endDate,
                                new EncodedAsset(assetValue));
                        Method createSessionCall = MemberLookup.method(-6813358776778803767L, key);
                        try {
                            created = createSessionCall.invoke(null, createArgs);
                        } catch (InvocationTargetException callFailure) {
                            failure = callFailure;
                            throw failure.getTargetException();
                        }
                    }
                    try {
                        if (false) {
                            throw (InvocationTargetException) null;
                        }
                        return (LicensedAsset) created;
                    } catch (InvocationTargetException callFailure) {
                        failure = callFailure;
                    }
                    throw failure.getTargetException();
                }
                return null;
            } catch (Throwable failure) {
                Logger logger = (Logger) MemberLookup.field(-6843034942677378236L, key).get(null);
                Object[] nameArgs = MemberLookup.args((char) nameHigh, nameMid, (char) nameLow);
                Method nameGetter = MemberLookup.method(-6756146459176090030L, key);
                String name;
                try {
                    name = (String) nameGetter.invoke(info, nameArgs);
                } catch (InvocationTargetException callFailure) {
                    throw callFailure.getTargetException();
                }
                String message = failure.getMessage();
                logger.info(decrypt(-611965830 + -(char) -9605, 611965830 + (char) -1634, (int) key) + name
                        + decrypt(-611965830 + -(char) -9598, 611965830 + (char) -7534, (int) key) + message);
                return null;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private synchronized long readLongPref(long key) {
        try {
            long nameKey = key ^ 0x34de44013c28L;
            long prefKey = key ^ 0x56f34b3c5293L;
            Object owner = MemberLookup.field(-682252536098053921L, key).get(this);
            Object[] nameArgs = MemberLookup.args(nameKey);
            Method nameGetter = MemberLookup.method(-765567259586547131L, key);
            Object name;
            try {
                name = nameGetter.invoke(owner, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] prefArgs = MemberLookup.args(prefKey, name);
            Method prefNameCall = MemberLookup.method(-692659491500365958L, key);
            String prefName;
            try {
                prefName = (String) prefNameCall.invoke(null, prefArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return Prefs.getLong(prefName, 0L);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private synchronized long readLongPrefWithDefault(long key) {
        try {
            long nameKey = key ^ 0x5ac27237acb7L;
            long prefKey = key ^ 0x61dc911cd3dbL;
            Object owner = MemberLookup.field(7356428724124954688L, key).get(this);
            Object[] nameArgs = MemberLookup.args(nameKey);
            Method nameGetter = MemberLookup.method(7349670898860434138L, key);
            Object name;
            try {
                name = nameGetter.invoke(owner, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] prefArgs = MemberLookup.args(name, prefKey);
            Method prefNameCall = MemberLookup.method(7420974997051037906L, key);
            String prefName;
            try {
                prefName = (String) prefNameCall.invoke(null, prefArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return Prefs.getLong(prefName, MemberLookup.field(7387711849997305538L, key).getLong(null));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private synchronized long readLastSync(long key) {
        try {
            long nameKey = key ^ 0x33f0be39eafeL;
            long prefKey = key ^ 0x2010e436f263L;
            Object owner = MemberLookup.field(2332338765961164297L, key).get(this);
            Object[] nameArgs = MemberLookup.args(nameKey);
            Method nameGetter = MemberLookup.method(2573296518829466771L, key);
            Object name;
            try {
                name = nameGetter.invoke(owner, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] prefArgs = MemberLookup.args(name, prefKey);
            Method prefNameCall = MemberLookup.method(2356950459325585943L, key);
            String prefName;
            try {
                prefName = (String) prefNameCall.invoke(null, prefArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return Prefs.getLong(prefName, -1L);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private synchronized void storeOrRemoveLong(long value, long extra, long key) {
        try {
            long nameKey = key ^ 0x3a819355872bL;
            long firstPrefKey = key ^ 0x19f707ef847L;
            long secondPrefKey = key ^ 0x2961c95a9fb6L;
            String[] markers = StringTable.markers();
            Object prefName;
            removal: {
                long argument;
                IllegalArgumentException failure;
                lookup: {
                    storeExtra: {
                        IllegalArgumentException caught;
                        failed: {
                            try {
                                Object owner = MemberLookup.field(5587604504256224220L, key).get(this);
                                Object[] nameArgs = MemberLookup.args(nameKey);
                                Method nameGetter = MemberLookup.method(5648401229613107526L, key);
                                Object name;
                                try {
                                    name = nameGetter.invoke(owner, nameArgs);
                                } catch (InvocationTargetException inner) {
                                    throw inner.getTargetException();
                                }
                                Object[] prefArgs = MemberLookup.args(name, firstPrefKey);
                                Method prefNameCall = MemberLookup.method(5575730336042218318L, key);
                                try {
                                    prefName = (String) prefNameCall.invoke(null, prefArgs);
                                } catch (InvocationTargetException inner) {
                                    throw inner.getTargetException();
                                }
                                if (markers != null) {
                                    break removal;
                                }
                                argument = value;
                                if (key < 0L) {
                                    break lookup;
                                }
                                Prefs.putLong((String) prefName, argument);
                                if (extra <= 0L) {
                                    break storeExtra;
                                }
                            } catch (IllegalArgumentException inner) {
                                try {
                                    throw passThrough(inner);
                                } catch (IllegalArgumentException nested) {
                                    caught = nested;
                                    break failed;
                                }
                            }
                            try {
                                try {
                                    Object owner = MemberLookup.field(5587604504256224220L, key).get(this);
                                    Object[] nameArgs = MemberLookup.args(nameKey);
                                    Method nameGetter = MemberLookup.method(5648401229613107526L, key);
                                    Object name;
                                    try {
                                        name = nameGetter.invoke(owner, nameArgs);
                                    } catch (InvocationTargetException inner) {
                                        throw inner.getTargetException();
                                    }
                                    Object[] prefArgs = MemberLookup.args(name, secondPrefKey);
                                    Method prefNameCall = MemberLookup.method(5575624038571046850L, key);
                                    String extraName;
                                    try {
                                        extraName = (String) prefNameCall.invoke(null, prefArgs);
                                    } catch (InvocationTargetException inner) {
                                        throw inner.getTargetException();
                                    }
                                    Prefs.putLong(extraName, extra);
                                    if (markers != null) {
                                        break storeExtra;
                                    }
                                    return;
                                } catch (IllegalArgumentException inner) {
                                    caught = inner;
                                }
                            } catch (IllegalArgumentException inner) {
                                failure = inner;
                                throw passThrough(failure);
                            }
                        }
                        try {
                            throw passThrough(caught);
                        } catch (IllegalArgumentException inner) {
                            failure = inner;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        prefName = MemberLookup.field(5587604504256224220L, key).get(this);
                        argument = nameKey;
                    } catch (IllegalArgumentException caught) {
                        failure = caught;
                        throw passThrough(failure);
                    }
                }
                try {
                    Object[] nameArgs = MemberLookup.args(argument);
                    Method nameGetter = MemberLookup.method(5648401229613107526L, key);
                    Object nameOwner = prefName;
                    Object name;
                    try {
                        name = nameGetter.invoke(nameOwner, nameArgs);
                    } catch (InvocationTargetException caught) {
                        throw caught.getTargetException();
                    }
                    Object[] prefArgs = MemberLookup.args(name, secondPrefKey);
                    Method prefNameCall = MemberLookup.method(5575624038571046850L, key);
                    try {
                        prefName = (String) prefNameCall.invoke(null, prefArgs);
                        break removal;
                    } catch (InvocationTargetException caught) {
                        throw caught.getTargetException();
                    }
                } catch (IllegalArgumentException caught) {
                    failure = caught;
                }
                throw passThrough(failure);
            }
            Prefs.remove((String) prefName);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private synchronized void storeLong(long value, long key) {
        try {
            long nameKey = key ^ 0x356dc07b82dL;
            long prefKey = key ^ 0x617bd33ad696L;
            Object owner = MemberLookup.field(8254272823883900122L, key).get(this);
            Object[] nameArgs = MemberLookup.args(nameKey);
            Method nameGetter = MemberLookup.method(8170971367012447808L, key);
            Object name;
            try {
                name = nameGetter.invoke(owner, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] prefArgs = MemberLookup.args(prefKey, name);
            Method prefNameCall = MemberLookup.method(8243305117551944575L, key);
            String prefName;
            try {
                prefName = (String) prefNameCall.invoke(null, prefArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Prefs.putLong(prefName, value);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void clearPrefs(char keyHigh, int keyMid, ActionInfo info, char keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long firstKey = key ^ 0xf766e5f8aabL;
            long secondKey = key ^ 0x163f73096b1fL;
            long thirdKey = key ^ 0x564582499b7cL;
            long resetKey = key ^ 0x498a39b5850cL;
            Object[] firstArgs = MemberLookup.args(firstKey, info);
            Method firstName = MemberLookup.method(3340391478113517378L, key);
            String firstPref;
            try {
                firstPref = (String) firstName.invoke(null, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Prefs.remove(firstPref);
            Object[] secondArgs = MemberLookup.args(secondKey, info);
            Method secondName = MemberLookup.method(3325296870274789548L, key);
            String secondPref;
            try {
                secondPref = (String) secondName.invoke(null, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Prefs.remove(secondPref);
            Object[] thirdArgs = MemberLookup.args(info, thirdKey);
            Method thirdName = MemberLookup.method(3340455860233900149L, key);
            String thirdPref;
            try {
                thirdPref = (String) thirdName.invoke(null, thirdArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Prefs.remove(thirdPref);
            Object owner = MemberLookup.field(3324366959673153783L, key).get(this);
            Object[] resetArgs = MemberLookup.args(resetKey);
            Method resetCall = MemberLookup.method(3339480597704997345L, key);
            try {
                resetCall.invoke(owner, resetArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static String buildKey(long key, ActionInfo info) {
        try {
            long nameKey = key ^ 0x1d0ba373115cL;
            Object[] nameArgs = MemberLookup.args((char) (int) (nameKey >>> 48), (int) (nameKey << 16 >>> 32),
                    (char) (int) (nameKey << 48 >>> 48));
            Method nameGetter = MemberLookup.method(5046897242743120485L, key);
            String name;
            try {
                name = (String) nameGetter.invoke(info, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return decrypt(-363588180 - -(char) -26590, 363588180 - (char) -31821, (int) key) + name;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static String buildSuffixKey(long key, ActionInfo info) {
        try {
            Object[] baseArgs = MemberLookup.args(key ^ 0x19491d56e1b4L, info);
            Method baseCall = MemberLookup.method(-6589086673174398457L, key);
            String base;
            try {
                base = (String) baseCall.invoke(null, baseArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return base + decrypt(-150861570 - -17275, -150861570 - -15655, (int) key);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static String buildDerivedKey(ActionInfo info, long key) {
        try {
            Object[] baseArgs = MemberLookup.args(key ^ 0x407af140f063L, info);
            Method baseCall = MemberLookup.method(-5379121326953075760L, key);
            String base;
            try {
                base = (String) baseCall.invoke(null, baseArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return base + decrypt(454288620 + 30915, 454288620 + 8159, (int) key);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static String buildTagKey(ActionInfo info, long key) {
        try {
            Object[] baseArgs = MemberLookup.args(key ^ 0x688448649792L, info);
            Method baseCall = MemberLookup.method(-3267170929240732639L, key);
            String base;
            try {
                base = (String) baseCall.invoke(null, baseArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return base + decrypt(-1573888560 - 9103, 1573888560 + 17337, (int) key);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public LicensedAsset getSession(char keyHigh, int keyMid, char keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            Object reference = MemberLookup.field(1308257633377547725L, key).get(this);
            Object[] getArgs = MemberLookup.noArgs();
            Method getter = MemberLookup.method(1235729850132675143L, key);
            Object value;
            try {
                value = getter.invoke(reference, getArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (LicensedAsset) value;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void storeSession(ButtonModel session, long key) {
        try {
            long resetKey = key ^ 0x3868ea6aa027L;
            String[] markers = StringTable.markers();
            RemoteSessionManager self;
            reset: {
                IllegalArgumentException failure;
                try {
                    self = this;
                    if (markers != null) {
                        break reset;
                    }
                    Object reference = MemberLookup.field(4878232080791643224L, key).get(self);
                    Object[] setArgs = MemberLookup.args((LicensedAsset) session);
                    Method setter = MemberLookup.method(4829533704036985316L, key);
                    try {
                        setter.invoke(reference, setArgs);
                    } catch (InvocationTargetException caught) {
                        throw caught.getTargetException();
                    }
                    if (session != null) {
                        return;
                    }
                } catch (IllegalArgumentException caught) {
                    try {
                        throw passThrough(caught);
                    } catch (IllegalArgumentException inner) {
                        failure = inner;
                        throw passThrough(failure);
                    }
                }
                try {
                    self = this;
                    break reset;
                } catch (IllegalArgumentException caught) {
                    failure = caught;
                }
                throw passThrough(failure);
            }
            Object[] resetArgs = MemberLookup.args(resetKey);
            Method resetCall = MemberLookup.method(4878858725218493371L, key);
            RemoteSessionManager receiver = self;
            try {
                resetCall.invoke(receiver, resetArgs);
                return;
            } catch (InvocationTargetException failure) {
                throw failure.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public List getSessions(char keyHigh, int keyMid, char keyLow) {
        try {
            return (List) MemberLookup.field(-6733297927699479965L,
                    (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48).get(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void advance(long key) {
        try {
            Object[] cancelArgs = MemberLookup.args(key ^ 0x10d79a9959a1L);
            Method cancelCall = MemberLookup.method(-5029649325361898947L, key);
            try {
                cancelCall.invoke(this, cancelArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void cancelRefresh(long key) {
        try {
            String[] markers = StringTable.markers();
            ScheduledFuture future = (ScheduledFuture) MemberLookup.field(-2048445910959223167L, key)
                    .get(this);
            String[] guard = markers;
            ScheduledFuture pending;
            Object[] cancelArgs;
            cancel: {
                clear: {
                    IllegalArgumentException failure;
                    try {
                        pending = future;
                        cancelArgs = guard;
                        if (key < 0L) {
                            break cancel;
                        }
                        if (cancelArgs != null) {
                            break clear;
                        }
                        if (pending == null) {
                            return;
                        }
                    } catch (IllegalArgumentException caught) {
                        try {
                            throw passThrough(caught);
                        } catch (IllegalArgumentException inner) {
                            failure = inner;
                            throw passThrough(failure);
                        }
                    }
                    try {
                        MemberLookup.field(-2048445910959223167L, key).set(this, null);
                        pending = future;
                        break clear;
                    } catch (IllegalArgumentException caught) {
                        failure = caught;
                    }
                    throw passThrough(failure);
                }
                cancelArgs = MemberLookup.args(true);
            }
            Method cancelCall = MemberLookup.method(-2241651196318599834L, key);
            ScheduledFuture target = pending;
            Object[] callArgs = cancelArgs;
            try {
                cancelCall.invoke(target, callArgs);
                return;
            } catch (InvocationTargetException failure) {
                throw failure.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void update(boolean enabled, long key) {
        try {
            long readKey = key ^ 0x52a1d2f37652L;
            long storeKey = key ^ 0x48f264c94034L;
            long scheduleKey = key ^ 0x616859e5e95eL;
            int scheduleHigh = (int) (scheduleKey >>> 48);
            int scheduleMid = (int) (scheduleKey << 16 >>> 32);
            int scheduleLow = (int) (scheduleKey << 48 >>> 48);
            String[] markers = StringTable.markers();
            IllegalArgumentException failure;
            scheduled: {
                stored: {
                    IllegalArgumentException caught;
                    try {
                        if (markers != null) {
                            break stored;
                        }
                        if (!enabled) {
                            break scheduled;
                        }
                    } catch (IllegalArgumentException inner) {
                        try {
                            throw passThrough(inner);
                        } catch (IllegalArgumentException nested) {
                            caught = nested;
                            throw passThrough(caught);
                        }
                    }
                    try {
                        Object[] readArgs = MemberLookup.args(readKey);
                        Method readCall = MemberLookup.method(1201775534910700236L, key);
                        long current;
                        try {
                            current = (Long) readCall.invoke(this, readArgs);
                        } catch (InvocationTargetException inner) {
                            throw inner.getTargetException();
                        }
                        Object[] storeArgs = MemberLookup.args(1L, current, storeKey);
                        Method storeCall = MemberLookup.method(1212861267792318598L, key);
                        try {
                            storeCall.invoke(this, storeArgs);
                            break stored;
                        } catch (InvocationTargetException inner) {
                            throw inner.getTargetException();
                        }
                    } catch (IllegalArgumentException inner) {
                        caught = inner;
                    }
                    throw passThrough(caught);
                }
                try {
                    if (markers == null) {
                        return;
                    }
                } catch (IllegalArgumentException caught) {
                    failure = caught;
                    throw passThrough(failure);
                }
            }
            try {
                Object[] readArgs = MemberLookup.args(readKey);
                Method readCall = MemberLookup.method(1201775534910700236L, key);
                long current;
                try {
                    current = (Long) readCall.invoke(this, readArgs);
                } catch (InvocationTargetException caught) {
                    throw caught.getTargetException();
                }
                Object[] scheduleArgs = MemberLookup.args((char) scheduleHigh, scheduleMid, (char) scheduleLow, current);
                Method scheduleCall = MemberLookup.method(1211474262320804341L, key);
                try {
                    scheduleCall.invoke(this, scheduleArgs);
                    return;
                } catch (InvocationTargetException caught) {
                    throw caught.getTargetException();
                }
            } catch (IllegalArgumentException caught) {
                failure = caught;
            }
            throw passThrough(failure);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void scheduleCheck(char keyHigh, int keyMid, char keyLow, long delay) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long dispatchKey = key ^ 0x299a3d2ca96aL;
            String[] markers = StringTable.markers();
            long period;
            chosen: {
                capped: {
                    long candidate;
                    picked: {
                        int state;
                        compared: {
                            Throwable failure;
                            failed: {
                                Throwable caught;
                                try {
                                    state = MemberLookup.field(-465505878357666650L, key).getBoolean(this)
                                            ? 1 : 0;
                                    if (markers != null) {
                                        break compared;
                                    }
                                    try {
                                        if (state != 0) {
                                            try {
                                                candidate = delay;
                                                if (markers == null) {
                                                    state = candidate < 0L ? -1 : candidate == 0L ? 0 : 1;
                                                    break compared;
                                                }
                                                break picked;
                                            } catch (Throwable inner) {
                                                failure = inner;
                                                break failed;
                                            }
                                        }
                                        break capped;
                                    } catch (Throwable inner) {
                                        caught = inner;
                                    }
                                } catch (Throwable inner) {
                                    try {
                                        throw passThrough(inner);
                                    } catch (Throwable nested) {
                                        caught = nested;
                                    }
                                }
                                try {
                                    throw passThrough(caught);
                                } catch (Throwable inner) {
                                    failure = inner;
                                }
                            }
                            throw passThrough(failure);
                        }
                        candidate = state <= 0 ? MemberLookup.field(-465455155171681842L, key).getLong(null) : delay;
                    }
                    period = candidate;
                    if (keyHigh < '\0') {
                        return;
                    }
                    if (markers == null) {
                        break chosen;
                    }
                }
                TimeUnit minutes = TimeUnit.MINUTES;
                Object[] convertArgs = MemberLookup.args(5L);
                Method convert = MemberLookup.method(-360948468253373509L, key);
                long interval;
                try {
                    interval = (Long) convert.invoke(minutes, convertArgs);
                } catch (InvocationTargetException failure) {
                    throw failure.getTargetException();
                }
                try {
                    Object[] propertyArgs = MemberLookup.args(decrypt(18743010 + 4740, -18743010 - 2585, (int) key));
                    Method propertyCall = MemberLookup.method(-487968527452907825L, key);
                    String configured;
                    try {
                        configured = (String) propertyCall.invoke(null, propertyArgs);
                    } catch (InvocationTargetException failure) {
                        throw failure.getTargetException();
                    }
                    interval = Math.min(Long.parseLong(configured), interval);
                } catch (Throwable failure) {
                    // keeps the default interval when no valid override is configured
                }
                period = interval;
            }
            Object[] dispatchArgs = MemberLookup.args(period, delay, dispatchKey);
            Method dispatchCall = MemberLookup.method(-465397373427598888L, key);
            try {
                dispatchCall.invoke(this, dispatchArgs);
                return;
            } catch (InvocationTargetException failure) {
                throw failure.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void dispatch(long initialDelay, long interval, long key) {
        try {
            long cancelKey = key ^ 0x357a960b375L;
            String[] markers = StringTable.markers();
            Object[] cancelArgs = MemberLookup.args(cancelKey);
            Method cancelCall = MemberLookup.method(5829640431955914985L, key);
            String[] guard;
            try {
                cancelCall.invoke(this, cancelArgs);
                guard = markers;
            } catch (InvocationTargetException outerFailure) {
                throw outerFailure.getTargetException();
            }
            ScheduledExecutorService executor;
            Runnable task;
            long period;
            periodReady: {
                IllegalArgumentException outerFailure;
                try {
                    executor = AppExecutorUtil.getAppScheduledExecutorService();
                    task = () -> {
                        long lambdaKey = 55896570578798L;
                        long sessionKey = lambdaKey ^ 0xf857455d7f2L;
                        int sessionHigh = (int) (sessionKey >>> 48);
                        int sessionMid = (int) (sessionKey << 16 >>> 32);
                        int sessionLow = (int) (sessionKey << 48 >>> 48);
                        long retryKey = lambdaKey ^ 0x367991da3c5fL;
                        int retryHigh = (int) (retryKey >>> 48);
                        int retryMid = (int) (retryKey << 16 >>> 32);
                        int retryLow = (int) (retryKey << 48 >>> 48);
                        String[] lambdaMarkers = StringTable.markers();
                        try {
                            Object[] sessionArgs = MemberLookup.args((char) sessionHigh, sessionMid, (char) sessionLow);
                            Method sessionGetter = MemberLookup.method(-4115476339344179449L, lambdaKey);
                            LicensedAsset session;
                            try {
                                session = (LicensedAsset) sessionGetter.invoke(this, sessionArgs);
                            } catch (InvocationTargetException failure) {
                                throw failure.getTargetException();
                            }
                            LicensedAsset current = session;
                            if (current != null) {
                                Application application = ApplicationManager.getApplication();
                                Throwable failure;
                                retry: {
                                    Application target;
                                    try {
                                        target = application;
                                        if (lambdaMarkers == null) {
                                            if (target == null) {
                                                break retry;
                                            }
                                            target = application;
                                        }
                                    } catch (Throwable caught) {
                                        throw passThrough(caught);
                                    }
                                    try {
                                        Object[] runArgs = MemberLookup.args((Runnable) () -> {
                                            try {
                                                long innerKey = 20169350543414L;
                                                long refreshKey = innerKey ^ 0x587efe86f915L;
                                                long runKey = innerKey ^ 0xf0d96cbe97eL;
                                                int runHigh = (int) (runKey >>> 48);
                                                int runMid = (int) (runKey << 16 >>> 32);
                                                int runLow = (int) (runKey << 48 >>> 48);
                                                SessionRefresh refresh = new SessionRefresh(refreshKey, this, current, interval);
                                                Object[] runCallArgs = MemberLookup.args((char) runHigh, runMid,
                                                        (char) runLow);
                                                Method runCall = MemberLookup.method(8860054221874835541L,
                                                        innerKey);
                                                try {
                                                    runCall.invoke(refresh, runCallArgs);
                                                    return;
                                                } catch (InvocationTargetException innerFailure) {
                                                    throw innerFailure.getTargetException();
                                                }
                                            } catch (Throwable thrown) {
                                                throw sneakyThrow(thrown);
                                            }
                                        });
                                        Method dispatchCall = MemberLookup.method(-4192502659398906738L, lambdaKey);
                                        Application receiver = target;
                                        try {
                                            dispatchCall.invoke(receiver, runArgs);
                                        } catch (InvocationTargetException caught) {
                                            throw caught.getTargetException();
                                        }
                                        if (lambdaMarkers == null) {
                                            return;
                                        }
                                    } catch (Throwable caught) {
                                        failure = caught;
                                        throw passThrough(failure);
                                    }
                                }
                                try {
                                    Object[] retryArgs = MemberLookup.args((char) retryHigh, retryMid, (char) retryLow, interval);
                                    Method retryCall = MemberLookup.method(-4192479078930504460L, lambdaKey);
                                    try {
                                        retryCall.invoke(this, retryArgs);
                                        return;
                                    } catch (InvocationTargetException caught) {
                                        throw caught.getTargetException();
                                    }
                                } catch (Throwable caught) {
                                    failure = caught;
                                }
                                throw passThrough(failure);
                            }
                        } catch (Throwable failure) {
                            // a failed refresh attempt is dropped; the next scheduled run retries
                        }
                    };
                    period = interval;
                    if (guard != null) {
                        break periodReady;
                    }
                } catch (IllegalArgumentException outerCaught) {
                    try {
                        throw passThrough(outerCaught);
                    } catch (IllegalArgumentException outerInner) {
                        outerFailure = outerInner;
                        throw passThrough(outerFailure);
                    }
                }
                try {
                    period = period <= 0L ? MemberLookup.field(5827788324235030692L, key).getLong(null) : interval;
                    break periodReady;
                } catch (IllegalArgumentException outerCaught) {
                    outerFailure = outerCaught;
                }
                throw passThrough(outerFailure);
            }
            Object[] scheduleArgs = MemberLookup.args(task, initialDelay, period, TimeUnit.MILLISECONDS);
            Method scheduleCall = MemberLookup.method(5795464447387524619L, key);
            Object future;
            try {
                future = scheduleCall.invoke(executor, scheduleArgs);
            } catch (InvocationTargetException outerFailure) {
                throw outerFailure.getTargetException();
            }
            MemberLookup.field(5829758103788994036L, key).set(this, future);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public ButtonModel getCurrentSession() {
        try {
            long key = 74663335563343L;
            long sessionKey = key ^ 0x7eb4f2f600d3L;
            Object[] sessionArgs = MemberLookup.args((char) (int) (sessionKey >>> 48), (int) (sessionKey << 16 >>> 32),
                    (char) (int) (sessionKey << 48 >>> 48));
            Method sessionGetter = MemberLookup.method(1280030698563872806L, key);
            try {
                return (LicensedAsset) sessionGetter.invoke(this, sessionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void dispatch(Object request) throws AccessException {
        try {
            long key = 134037937698644L;
            long resolveKey = key ^ 0xda5d9b44ddcL;
            Object[] resolveArgs = MemberLookup.args((char) (int) (resolveKey >>> 48), (int) (resolveKey << 16 >>> 32),
                    (char) (int) (resolveKey << 48 >>> 48), (ActionRequest) request);
            Method resolveCall = MemberLookup.method(-5277392145375705023L, key);
            try {
                resolveCall.invoke(this, resolveArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Returns the given exception unchanged.
    private static Throwable passThrough(Throwable e) {
        return e;
    }

    // Decodes the string table entry selected by the arguments and caches the result.
    private static String decrypt(int index, int seed, int key) {
        int slot = (index ^ key ^ 0xffffea46) & 0xffff;
        if (decryptedStrings[slot] == null) {
            char[] chars = encryptedStrings[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 88; break;
                case 1: shift = 231; break;
                case 2: shift = 114; break;
                case 3: shift = 36; break;
                case 4: shift = 26; break;
                case 5: shift = 18; break;
                case 6: shift = 62; break;
                case 7: shift = 65; break;
                case 8: shift = 168; break;
                case 9: shift = 243; break;
                case 10: shift = 203; break;
                case 11: shift = 79; break;
                case 12: shift = 133; break;
                case 13: shift = 170; break;
                case 14: shift = 119; break;
                case 15: shift = 113; break;
                case 16: shift = 42; break;
                case 17: shift = 187; break;
                case 18: shift = 219; break;
                case 19: shift = 216; break;
                case 20: shift = 217; break;
                case 21: shift = 206; break;
                case 22: shift = 70; break;
                case 23: shift = 45; break;
                case 24: shift = 76; break;
                case 25: shift = 67; break;
                case 26: shift = 108; break;
                case 27: shift = 112; break;
                case 28: shift = 1; break;
                case 29: shift = 90; break;
                case 30: shift = 204; break;
                case 31: shift = 129; break;
                case 32: shift = 213; break;
                case 33: shift = 57; break;
                case 34: shift = 66; break;
                case 35: shift = 17; break;
                case 36: shift = 87; break;
                case 37: shift = 146; break;
                case 38: shift = 142; break;
                case 39: shift = 22; break;
                case 40: shift = 121; break;
                case 41: shift = 135; break;
                case 42: shift = 128; break;
                case 43: shift = 39; break;
                case 44: shift = 130; break;
                case 45: shift = 137; break;
                case 46: shift = 13; break;
                case 47: shift = 184; break;
                case 48: shift = 228; break;
                case 49: shift = 12; break;
                case 50: shift = 176; break;
                case 51: shift = 56; break;
                case 52: shift = 49; break;
                case 53: shift = 250; break;
                case 54: shift = 72; break;
                case 55: shift = 166; break;
                case 56: shift = 97; break;
                case 57: shift = 96; break;
                case 58: shift = 30; break;
                case 59: shift = 44; break;
                case 60: shift = 68; break;
                case 61: shift = 132; break;
                case 62: shift = 173; break;
                case 63: shift = 212; break;
                case 64: shift = 10; break;
                case 65: shift = 2; break;
                case 66: shift = 86; break;
                case 67: shift = 19; break;
                case 68: shift = 148; break;
                case 69: shift = 177; break;
                case 70: shift = 110; break;
                case 71: shift = 11; break;
                case 72: shift = 209; break;
                case 73: shift = 167; break;
                case 74: shift = 99; break;
                case 75: shift = 191; break;
                case 76: shift = 241; break;
                case 77: shift = 202; break;
                case 78: shift = 60; break;
                case 79: shift = 245; break;
                case 80: shift = 179; break;
                case 81: shift = 74; break;
                case 82: shift = 208; break;
                case 83: shift = 82; break;
                case 84: shift = 169; break;
                case 85: shift = 210; break;
                case 86: shift = 127; break;
                case 87: shift = 120; break;
                case 88: shift = 125; break;
                case 89: shift = 224; break;
                case 90: shift = 155; break;
                case 91: shift = 159; break;
                case 92: shift = 143; break;
                case 93: shift = 41; break;
                case 94: shift = 27; break;
                case 95: shift = 20; break;
                case 96: shift = 186; break;
                case 97: shift = 81; break;
                case 98: shift = 51; break;
                case 99: shift = 98; break;
                case 100: shift = 229; break;
                case 101: shift = 47; break;
                case 102: shift = 15; break;
                case 103: shift = 52; break;
                case 104: shift = 144; break;
                case 105: shift = 151; break;
                case 106: shift = 64; break;
                case 107: shift = 171; break;
                case 108: shift = 178; break;
                case 109: shift = 254; break;
                case 110: shift = 218; break;
                case 111: shift = 255; break;
                case 112: shift = 59; break;
                case 113: shift = 117; break;
                case 114: shift = 32; break;
                case 115: shift = 147; break;
                case 116: shift = 183; break;
                case 117: shift = 63; break;
                case 118: shift = 25; break;
                case 119: shift = 237; break;
                case 120: shift = 122; break;
                case 121: shift = 247; break;
                case 122: shift = 172; break;
                case 123: shift = 141; break;
                case 124: shift = 158; break;
                case 125: shift = 101; break;
                case 126: shift = 73; break;
                case 127: shift = 9; break;
                case 128: shift = 78; break;
                case 129: shift = 111; break;
                case 130: shift = 215; break;
                case 131: shift = 207; break;
                case 132: shift = 116; break;
                case 133: shift = 252; break;
                case 134: shift = 180; break;
                case 135: shift = 162; break;
                case 136: shift = 149; break;
                case 137: shift = 199; break;
                case 138: shift = 175; break;
                case 139: shift = 136; break;
                case 140: shift = 53; break;
                case 141: shift = 153; break;
                case 142: shift = 139; break;
                case 143: shift = 238; break;
                case 144: shift = 91; break;
                case 145: shift = 8; break;
                case 146: shift = 196; break;
                case 147: shift = 4; break;
                case 148: shift = 115; break;
                case 149: shift = 201; break;
                case 150: shift = 126; break;
                case 151: shift = 192; break;
                case 152: shift = 6; break;
                case 153: shift = 156; break;
                case 154: shift = 205; break;
                case 155: shift = 40; break;
                case 156: shift = 104; break;
                case 157: shift = 190; break;
                case 158: shift = 109; break;
                case 159: shift = 140; break;
                case 160: shift = 7; break;
                case 161: shift = 131; break;
                case 162: shift = 222; break;
                case 163: shift = 58; break;
                case 164: shift = 188; break;
                case 165: shift = 246; break;
                case 166: shift = 29; break;
                case 167: shift = 235; break;
                case 168: shift = 95; break;
                case 169: shift = 174; break;
                case 170: shift = 69; break;
                case 171: shift = 48; break;
                case 172: shift = 165; break;
                case 173: shift = 50; break;
                case 174: shift = 89; break;
                case 175: shift = 123; break;
                case 176: shift = 233; break;
                case 177: shift = 152; break;
                case 178: shift = 220; break;
                case 179: shift = 251; break;
                case 180: shift = 61; break;
                case 181: shift = 28; break;
                case 182: shift = 21; break;
                case 183: shift = 227; break;
                case 184: shift = 211; break;
                case 185: shift = 31; break;
                case 186: shift = 37; break;
                case 187: shift = 193; break;
                case 188: shift = 240; break;
                case 189: shift = 249; break;
                case 190: shift = 102; break;
                case 191: shift = 181; break;
                case 192: shift = 225; break;
                case 193: shift = 43; break;
                case 194: shift = 253; break;
                case 195: shift = 71; break;
                case 196: shift = 16; break;
                case 197: shift = 105; break;
                case 198: shift = 221; break;
                case 199: shift = 145; break;
                case 200: shift = 195; break;
                case 201: shift = 242; break;
                case 202: shift = 85; break;
                case 203: shift = 100; break;
                case 204: shift = 14; break;
                case 205: shift = 236; break;
                case 206: shift = 83; break;
                case 207: shift = 34; break;
                case 208: shift = 80; break;
                case 209: shift = 230; break;
                case 210: shift = 160; break;
                case 211: shift = 189; break;
                case 212: shift = 118; break;
                case 213: shift = 157; break;
                case 214: shift = 0; break;
                case 215: shift = 93; break;
                case 216: shift = 234; break;
                case 217: shift = 198; break;
                case 218: shift = 182; break;
                case 219: shift = 3; break;
                case 220: shift = 103; break;
                case 221: shift = 134; break;
                case 222: shift = 38; break;
                case 223: shift = 138; break;
                case 224: shift = 92; break;
                case 225: shift = 223; break;
                case 226: shift = 232; break;
                case 227: shift = 239; break;
                case 228: shift = 84; break;
                case 229: shift = 226; break;
                case 230: shift = 33; break;
                case 231: shift = 75; break;
                case 232: shift = 200; break;
                case 233: shift = 55; break;
                case 234: shift = 24; break;
                case 235: shift = 248; break;
                case 236: shift = 54; break;
                case 237: shift = 94; break;
                case 238: shift = 35; break;
                case 239: shift = 197; break;
                case 240: shift = 5; break;
                case 241: shift = 194; break;
                case 242: shift = 161; break;
                case 243: shift = 154; break;
                case 244: shift = 124; break;
                case 245: shift = 107; break;
                case 246: shift = 106; break;
                case 247: shift = 164; break;
                case 248: shift = 163; break;
                case 249: shift = 150; break;
                case 250: shift = 214; break;
                case 251: shift = 185; break;
                case 252: shift = 244; break;
                case 253: shift = 77; break;
                case 254: shift = 23; break;
                default: shift = 46; break;
            }
            int base = shift;
            int mixed;
            int low = ((mixed = seed ^ key) & 0xff) - base;
            if (low < 0) {
                low += 256;
            }
            int high = ((mixed & 0xffff) >>> 8) - base;
            if (high < 0) {
                high += 256;
            }
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int at = pos;
                char c = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (c ^ low);
                    low = ((low >>> 3 | low << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[at] = (char) (c ^ high);
                    high = ((high >>> 3 | high << 5) ^ chars[pos]) & 0xff;
                }
            }
            decryptedStrings[slot] = new String(chars).intern();
        }
        return decryptedStrings[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
