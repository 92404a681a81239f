package com.a.a.a.i.subscription;

import com.app.plugin.core.AppContext;
import com.app.plugin.core.Channel;
import com.app.plugin.core.Messages;
import com.evvitra.plugin.core.dialogs.EventSource;
import com.evvitra.plugin.core.dialogs.LoginState;
import com.app.plugin.core.jsonbind.ReflectionBridge;
import com.app.plugin.license.ui.AppHost;
import com.app.plugin.license.ui.ButtonType;
import com.app.plugin.license.ui.LicenseText;
import com.intellij.icons.AllIcons;
import com.intellij.openapi.util.Pair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class LoginSessionController
extends WizardBase
implements SessionAware {
    @NotNull
    private static final Env<@NotNull Boolean> loggedInFlag;
    @NotNull
    private static final Env<@NotNull Boolean> pendingFlag;
    @Nullable
    private SessionApi listener;
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    // Unpacks the encoded string table: each chunk is XOR-decoded with a per-part key.
    static {
        String[] table = new String[11];
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        int chunkLength = '\u0019';
        int offset = -1;
        int key = 86;
        boolean lastPart = false;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 68;
                        break;
                    case 1:
                        mask = 46;
                        break;
                    case 2:
                        mask = 7;
                        break;
                    case 3:
                        mask = 26;
                        break;
                    case 4:
                        mask = 54;
                        break;
                    case 5:
                        mask = 108;
                        break;
                    default:
                        mask = 98;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);
            table[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (lastPart) {
                break;
            }
            packed = "";
            packedLength = packed.length();
            chunkLength = '\u0006';
            offset = -1;
            key = 107;
            lastPart = true;
        }
        encryptedStrings = table;
        decryptedStrings = new String[11];
        loggedInFlag = new Env<>();
        pendingFlag = new Env<>();
    }

    LoginSessionController(@NotNull long seed, @NotNull AppContext context, @NotNull Channel channel, @NotNull AppHost host, @NotNull EventSource events, @NotNull ButtonType kind) {
        super(context, channel, seed ^ 0x3f016af73aadL, host, events, kind);
        long initSeed = seed ^ 0x51c94424e921L;
        int high = (int) (initSeed >>> 48);
        int middle = (int) (initSeed << 16 >>> 32);
        int low = (int) (initSeed << 48 >>> 48);
        this.initState((char) high, middle, (char) low);
    }

    private void initState(char high, int middle, char low) {
        try {
            long key = (long) high << 48 | (long) middle << 32 >>> 16 | (long) low << 48 >>> 48;
            long valueKey = key ^ 0x3c5dd946a4f2L;
            long validSeed = key ^ 0x2a91ad69b462L;
            int validHigh = (int) (validSeed >>> 48);
            int validMiddle = (int) (validSeed << 16 >>> 32);
            int validLow = (int) (validSeed << 48 >>> 48);
            long connectedSeed = key ^ 0xaa04b63c8e4L;
            int connectedHigh = (int) (connectedSeed >>> 48);
            int connectedMiddle = (int) (connectedSeed << 16 >>> 32);
            int connectedLow = (int) (connectedSeed << 48 >>> 48);
            long actionKey = key ^ 0x4bf39c17210fL;
            long watchKey = key ^ 0x61e47a303753L;
            setValue(connectedFlag, valueKey, Boolean.valueOf(false));
            setValue(loggedInFlag, valueKey, Boolean.valueOf(false));
            setValue(pendingFlag, valueKey, Boolean.valueOf(false));
            Env setKey = sessionSet;
            Object[] initialSetArgs = ReflectionBridge.emptyArgs();
            Method initialSetMethod = ReflectionBridge.resolve(5592840122993557597L, key);
            Set initialSet;
            try {
                initialSet = (Set) initialSetMethod.invoke(null, initialSetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            setValue(setKey, valueKey, initialSet);
            Object[] holderArgs = ReflectionBridge.args(licenseHolder.getCurrent());
            Method holderMethod = ReflectionBridge.resolve(5587558690209932685L, key);
            Object holder;
            try {
                holder = holderMethod.invoke(null, holderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] keyArgs = ReflectionBridge.args((Function<LicenseText, String>) LicenseText::getLicenseKey);
            Method keyMethod = ReflectionBridge.resolve(5587560660029751792L, key);
            Object licenseKey;
            try {
                licenseKey = keyMethod.invoke(holder, keyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] fallbackArgs = ReflectionBridge.args("");
            Method fallbackMethod = ReflectionBridge.resolve(5601599866384992254L, key);
            Object licenseText;
            try {
                licenseText = fallbackMethod.invoke(licenseKey, fallbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String text = (String) licenseText;
            setValue(listenerFlag, valueKey,
                    new LinkItem(Messages.message(decodeString(1442687490 - 21450, -1442687490 - -(char) -32377, (int) key), new Object[0]),
                    AllIcons.Ide.External_link_arrow, text));
            Env listKey = activeFlag;
            Object[] listArgs = ReflectionBridge.args(keyName, keyDesc, keyPrefix, keyGroup);
            Method listMethod = ReflectionBridge.resolve(5571032525544762011L, key);
            List list;
            try {
                list = (List) listMethod.invoke(null, listArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            setValue(listKey, valueKey, list);
            bindSingle(validFlag, (char) validHigh, validMiddle, sessionSet, (Function<Set, Boolean>) editions -> {
                try {
                    long checkSeed = 76315095863824L;
                    String marker = Env.current();
                    Object[] checkArgs = ReflectionBridge.emptyArgs();
                    Method checkMethod = ReflectionBridge.resolve(1310218058128663477L, checkSeed);
                    boolean result;
                    try {
                        result = (Boolean) checkMethod.invoke(editions, checkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (marker == null) {
                        result = !result;
                    }
                    return result;
                } catch (Throwable thrown) {
                    throw rethrowUnchecked(thrown);
                }
            }, (char) validLow);
            bindPair(connectedFlag, (char) connectedHigh, stateFlag, sessionSet, (BiFunction<AccountSession, Set, Boolean>) (session, editions) -> {
                try {
                    long stateSeed = 98856309930977L;
                    String marker = Env.current();
                    Object state = session;
                    if (marker == null) {
                        if (state == null) {
                            return false;
                        }
                        if (session.isExpired()) {
                            return false;
                        }
                        state = session.getState();
                    }
                    if (state != LoginState.LOGGED_IN) {
                        return false;
                    }
                    Object[] stateArgs = ReflectionBridge.emptyArgs();
                    Method stateMethod = ReflectionBridge.resolve(-4908984198169294268L, stateSeed);
                    boolean result;
                    try {
                        result = (Boolean) stateMethod.invoke(editions, stateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (marker != null) {
                        return result;
                    }
                    return !result;
                } catch (Throwable thrown) {
                    throw rethrowUnchecked(thrown);
                }
            }, connectedMiddle, (char) connectedLow);
            onActionSource(actionKey, ActionSource.defaultKind, (Consumer<ActionSource>) source -> {
                long subscribeKey = 0x52d666e54665L ^ 0x1ef8af0f2abcL;
                String marker = Env.current();
                if (marker == null && source == null) {
                    return;
                }
                source.subscribe(subscribeKey, SessionTopics.SESSION_API, (Consumer<SessionApi>) api -> {
                    long apiSeed = 83607555829337L;
                    long refreshKey = apiSeed ^ 0x4147b8b73513L;
                    long clearKey = apiSeed ^ 0x595fadc2f9d2L;
                    String apiMarker = Env.current();
                    if (apiMarker == null && api instanceof SessionAware) {
                        refreshLoginState(refreshKey);
                    } else {
                        clearPending(clearKey);
                    }
                    listener = api;
                });
            });
            watchBoth(watchKey, connectedFlag, loggedInFlag, (Consumer<Pair>) pair -> {
                long watchSeed = 117140505024659L;
                long pendingKey = watchSeed ^ 0x64cc9f0dda97L;
                long sessionKey = watchSeed ^ 0x4aeb71490bebL;
                String marker = Env.current();
                boolean value = (Boolean) pair.getFirst();
                if (marker == null) {
                    if (!value) {
                        return;
                    }
                    value = (Boolean) pair.getSecond();
                    if (!value) {
                        return;
                    }
                    value = (Boolean) getValue(pendingFlag, pendingKey);
                }
                if (!value) {
                    return;
                }
                onSessionChanged(sessionKey);
            });
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private void refreshLoginState(long seed) {
        try {
            long writeKey = seed ^ 0x36cd52a6b26eL;
            long readKey = seed ^ 0x308a720594eL;
            String marker = Env.current();
            boolean cached = listener instanceof CachedSessionApi;
            Env stateKey = pendingFlag;
            if (marker == null) {
                setValue(pendingFlag, writeKey, Boolean.valueOf(true));
                if (!cached) {
                    Env setKey = sessionSet;
                    Object[] resetArgs = ReflectionBridge.emptyArgs();
                    Method resetMethod = ReflectionBridge.resolve(6557743419298764481L, seed);
                    Set resetSet;
                    try {
                        resetSet = (Set) resetMethod.invoke(null, resetArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    setValue(setKey, writeKey, resetSet);
                }
                stateKey = stateFlag;
            }
            AccountSession session = (AccountSession) getValue(stateKey, readKey);
            boolean loggedIn;
            if (marker == null && session == null) {
                loggedIn = false;
            } else {
                Object state = session;
                if (marker == null) {
                    state = session.getState();
                }
                loggedIn = state == LoginState.LOGGED_IN;
            }
            boolean flag = loggedIn;
            if (marker == null) {
                flag = !flag;
            }
            setValue(loggedInFlag, writeKey, Boolean.valueOf(flag));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    private void clearPending(long seed) {
        setValue(pendingFlag, seed ^ 0x2ed547d37eafL, Boolean.valueOf(false));
    }

    @Override
    public void updateSet(@NotNull Edition edition, boolean enabled, long seed) {
        try {
            long readKey = seed ^ 0x102fedafb906L;
            long writeKey = seed ^ 0x25ea18295226L;
            String marker = Env.current();
            HashSet set = new HashSet<>((Collection) getValue(sessionSet, readKey));
            if (marker == null) {
                if (enabled) {
                    Object[] includeArgs = ReflectionBridge.args(edition);
                    Method includeMethod = ReflectionBridge.resolve(-4934407796278329664L, seed);
                    try {
                        includeMethod.invoke(set, includeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } else {
                    Object[] excludeArgs = ReflectionBridge.args(edition);
                    Method excludeMethod = ReflectionBridge.resolve(-4934330294358161694L, seed);
                    try {
                        ((Boolean) excludeMethod.invoke(set, excludeArgs)).booleanValue();
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            setValue(sessionSet, writeKey, set);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    @Override
    public void onSessionChanged(long seed) {
        long ownerKey = seed ^ 0xe8efa1e9474L;
        long refreshKey = seed ^ 0xe369dacd60aL;
        String marker = Env.current();
        ActionSource source = ActionSource.of(ownerKey, this);
        if (marker == null && source == null) {
            return;
        }
        source.refresh(refreshKey);
    }

    // Decodes an entry of the string table on first use and caches it.
    private static String decodeString(int index, int seed, int key) {
        int slot = (index ^ key ^ 0x1bee) & 0xffff;
        if (decryptedStrings[slot] == null) {
            char[] chars = encryptedStrings[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 193; break;
                case 1: shift = 28; break;
                case 2: shift = 93; break;
                case 3: shift = 94; break;
                case 4: shift = 75; break;
                case 5: shift = 13; break;
                case 6: shift = 46; break;
                case 7: shift = 36; break;
                case 8: shift = 131; break;
                case 9: shift = 246; break;
                case 10: shift = 55; break;
                case 11: shift = 128; break;
                case 12: shift = 155; break;
                case 13: shift = 191; break;
                case 14: shift = 18; break;
                case 15: shift = 158; break;
                case 16: shift = 95; break;
                case 17: shift = 106; break;
                case 18: shift = 240; break;
                case 19: shift = 10; break;
                case 20: shift = 216; break;
                case 21: shift = 84; break;
                case 22: shift = 61; break;
                case 23: shift = 54; break;
                case 24: shift = 38; break;
                case 25: shift = 41; break;
                case 26: shift = 25; break;
                case 27: shift = 127; break;
                case 28: shift = 2; break;
                case 29: shift = 37; break;
                case 30: shift = 183; break;
                case 31: shift = 44; break;
                case 32: shift = 114; break;
                case 33: shift = 196; break;
                case 34: shift = 253; break;
                case 35: shift = 166; break;
                case 36: shift = 116; break;
                case 37: shift = 48; break;
                case 38: shift = 179; break;
                case 39: shift = 236; break;
                case 40: shift = 11; break;
                case 41: shift = 83; break;
                case 42: shift = 24; break;
                case 43: shift = 198; break;
                case 44: shift = 117; break;
                case 45: shift = 200; break;
                case 46: shift = 89; break;
                case 47: shift = 3; break;
                case 48: shift = 153; break;
                case 49: shift = 133; break;
                case 50: shift = 168; break;
                case 51: shift = 219; break;
                case 52: shift = 175; break;
                case 53: shift = 110; break;
                case 54: shift = 177; break;
                case 55: shift = 68; break;
                case 56: shift = 52; break;
                case 57: shift = 81; break;
                case 58: shift = 50; break;
                case 59: shift = 31; break;
                case 60: shift = 145; break;
                case 61: shift = 58; break;
                case 62: shift = 217; break;
                case 63: shift = 6; break;
                case 64: shift = 71; break;
                case 65: shift = 56; break;
                case 66: shift = 129; break;
                case 67: shift = 199; break;
                case 68: shift = 209; break;
                case 69: shift = 142; break;
                case 70: shift = 72; break;
                case 71: shift = 250; break;
                case 72: shift = 51; break;
                case 73: shift = 123; break;
                case 74: shift = 62; break;
                case 75: shift = 231; break;
                case 76: shift = 186; break;
                case 77: shift = 136; break;
                case 78: shift = 65; break;
                case 79: shift = 241; break;
                case 80: shift = 88; break;
                case 81: shift = 107; break;
                case 82: shift = 138; break;
                case 83: shift = 23; break;
                case 84: shift = 169; break;
                case 85: shift = 66; break;
                case 86: shift = 161; break;
                case 87: shift = 228; break;
                case 88: shift = 112; break;
                case 89: shift = 1; break;
                case 90: shift = 118; break;
                case 91: shift = 232; break;
                case 92: shift = 77; break;
                case 93: shift = 102; break;
                case 94: shift = 164; break;
                case 95: shift = 104; break;
                case 96: shift = 99; break;
                case 97: shift = 210; break;
                case 98: shift = 242; break;
                case 99: shift = 227; break;
                case 100: shift = 29; break;
                case 101: shift = 14; break;
                case 102: shift = 135; break;
                case 103: shift = 17; break;
                case 104: shift = 105; break;
                case 105: shift = 160; break;
                case 106: shift = 91; break;
                case 107: shift = 208; break;
                case 108: shift = 34; break;
                case 109: shift = 167; break;
                case 110: shift = 69; break;
                case 111: shift = 229; break;
                case 112: shift = 119; break;
                case 113: shift = 185; break;
                case 114: shift = 132; break;
                case 115: shift = 230; break;
                case 116: shift = 214; break;
                case 117: shift = 165; break;
                case 118: shift = 211; break;
                case 119: shift = 103; break;
                case 120: shift = 5; break;
                case 121: shift = 202; break;
                case 122: shift = 224; break;
                case 123: shift = 213; break;
                case 124: shift = 39; break;
                case 125: shift = 113; break;
                case 126: shift = 73; break;
                case 127: shift = 173; break;
                case 128: shift = 144; break;
                case 129: shift = 60; break;
                case 130: shift = 35; break;
                case 131: shift = 206; break;
                case 132: shift = 76; break;
                case 133: shift = 64; break;
                case 134: shift = 100; break;
                case 135: shift = 152; break;
                case 136: shift = 235; break;
                case 137: shift = 255; break;
                case 138: shift = 187; break;
                case 139: shift = 90; break;
                case 140: shift = 19; break;
                case 141: shift = 121; break;
                case 142: shift = 203; break;
                case 143: shift = 148; break;
                case 144: shift = 189; break;
                case 145: shift = 115; break;
                case 146: shift = 124; break;
                case 147: shift = 182; break;
                case 148: shift = 237; break;
                case 149: shift = 43; break;
                case 150: shift = 26; break;
                case 151: shift = 108; break;
                case 152: shift = 248; break;
                case 153: shift = 156; break;
                case 154: shift = 53; break;
                case 155: shift = 126; break;
                case 156: shift = 101; break;
                case 157: shift = 63; break;
                case 158: shift = 139; break;
                case 159: shift = 194; break;
                case 160: shift = 150; break;
                case 161: shift = 74; break;
                case 162: shift = 130; break;
                case 163: shift = 21; break;
                case 164: shift = 143; break;
                case 165: shift = 190; break;
                case 166: shift = 223; break;
                case 167: shift = 184; break;
                case 168: shift = 20; break;
                case 169: shift = 225; break;
                case 170: shift = 215; break;
                case 171: shift = 254; break;
                case 172: shift = 181; break;
                case 173: shift = 222; break;
                case 174: shift = 220; break;
                case 175: shift = 205; break;
                case 176: shift = 4; break;
                case 177: shift = 98; break;
                case 178: shift = 78; break;
                case 179: shift = 140; break;
                case 180: shift = 67; break;
                case 181: shift = 33; break;
                case 182: shift = 163; break;
                case 183: shift = 154; break;
                case 184: shift = 171; break;
                case 185: shift = 178; break;
                case 186: shift = 125; break;
                case 187: shift = 45; break;
                case 188: shift = 80; break;
                case 189: shift = 141; break;
                case 190: shift = 218; break;
                case 191: shift = 7; break;
                case 192: shift = 192; break;
                case 193: shift = 176; break;
                case 194: shift = 0; break;
                case 195: shift = 79; break;
                case 196: shift = 47; break;
                case 197: shift = 249; break;
                case 198: shift = 149; break;
                case 199: shift = 226; break;
                case 200: shift = 16; break;
                case 201: shift = 170; break;
                case 202: shift = 243; break;
                case 203: shift = 147; break;
                case 204: shift = 96; break;
                case 205: shift = 30; break;
                case 206: shift = 244; break;
                case 207: shift = 27; break;
                case 208: shift = 151; break;
                case 209: shift = 40; break;
                case 210: shift = 180; break;
                case 211: shift = 197; break;
                case 212: shift = 32; break;
                case 213: shift = 57; break;
                case 214: shift = 207; break;
                case 215: shift = 204; break;
                case 216: shift = 97; break;
                case 217: shift = 92; break;
                case 218: shift = 201; break;
                case 219: shift = 162; break;
                case 220: shift = 9; break;
                case 221: shift = 159; break;
                case 222: shift = 109; break;
                case 223: shift = 86; break;
                case 224: shift = 137; break;
                case 225: shift = 8; break;
                case 226: shift = 85; break;
                case 227: shift = 111; break;
                case 228: shift = 251; break;
                case 229: shift = 12; break;
                case 230: shift = 42; break;
                case 231: shift = 239; break;
                case 232: shift = 87; break;
                case 233: shift = 59; break;
                case 234: shift = 221; break;
                case 235: shift = 247; break;
                case 236: shift = 212; break;
                case 237: shift = 82; break;
                case 238: shift = 22; break;
                case 239: shift = 70; break;
                case 240: shift = 146; break;
                case 241: shift = 172; break;
                case 242: shift = 252; break;
                case 243: shift = 174; break;
                case 244: shift = 234; break;
                case 245: shift = 49; break;
                case 246: shift = 245; break;
                case 247: shift = 120; break;
                case 248: shift = 134; break;
                case 249: shift = 188; break;
                case 250: shift = 233; break;
                case 251: shift = 122; break;
                case 252: shift = 157; break;
                case 253: shift = 195; break;
                case 254: shift = 238; break;
                default: shift = 15; break;
            }
            int mixed = seed ^ key;
            int evenKey = (mixed & 0xff) - shift;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - shift;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int pos = 0; pos < chars.length; pos++) {
                char current = chars[pos];
                if (pos % 2 == 0) {
                    chars[pos] = (char) (current ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[pos] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            decryptedStrings[slot] = new String(chars).intern();
        }
        return decryptedStrings[slot];
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
