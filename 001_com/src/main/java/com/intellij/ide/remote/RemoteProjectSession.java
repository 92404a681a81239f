package com.intellij.ide.remote;

import com.intellij.ide.licensing.ActionInfo;
import com.intellij.ide.licensing.Channel;
import com.intellij.ide.licensing.Connection;
import com.intellij.ide.licensing.EventHandler;
import com.intellij.ide.dialogs.AppConsumer;
import com.intellij.ide.licensing.dialogs.Context;
import com.intellij.ide.licensing.license.AppSession;
import com.intellij.ide.license.LicenseContext;
import com.intellij.ide.license.LicenseRecord;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import com.jetbrains.codeWithMe.model.MemberLookup;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

public class RemoteProjectSession extends ProjectSessionBase {

    private final ActionInfo actionInfo;
    private final Callback holder;
    private final Connection clientSession;
    private final Channel context;
    private final Future<? extends Project> projectFuture;
    private final BiConsumer<? super Project, Boolean> projectCallback;
    private final BiConsumer<? super Project, ? super LicensingFacade> licenseCallback;
    private final File projectFile;
    private final Collection<LicenseContext> participants;
    private final String clientName;
    private final String sessionName;
    private volatile boolean initialized;
    private static final String[] encryptedStrings;
    private static final String[] decryptedStrings;

    // Decodes the packed string table.
    static {
        String[] decoded = new String[13];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0015';
        int pos = -1;
        int key = 91;
        boolean lastPart = false;
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int salt;
                switch (index % 7) {
                    case 0:
                        salt = 39;
                        break;
                    case 1:
                        salt = 89;
                        break;
                    case 2:
                        salt = 102;
                        break;
                    case 3:
                        salt = 54;
                        break;
                    case 4:
                        salt = 105;
                        break;
                    case 5:
                        salt = 117;
                        break;
                    default:
                        salt = 65;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ salt));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0006';
            pos = -1;
            key = 104;
            lastPart = true;
        }
        encryptedStrings = decoded;
        decryptedStrings = new String[13];
    }

    public RemoteProjectSession(char this_pos,
            ActionInfo actionInfo,
            int idFlags,
            String token,
            Collection<LicenseContext> participants,
            String client,
            int hash,
            char param_pos,
            @NotNull Future<? extends Project> projectFuture,
            BiConsumer<? super Project, Boolean> callback,
            BiConsumer<? super Project, ? super LicensingFacade> licenseCallback,
            @NotNull File projectFile) {
        super((char) ((packKey(this_pos, hash, param_pos) ^ 0x3cdd3ebdb244L) >>> 48),
                (int) ((packKey(this_pos, hash, param_pos) ^ 0x3cdd3ebdb244L) << 16 >>> 32),
                new ValueHolder(() -> null),
                (char) ((packKey(this_pos, hash, param_pos) ^ 0x3cdd3ebdb244L) << 48 >>> 48));
        try {
            long key = packKey(this_pos, hash, param_pos);
            long contextKey = key ^ 0x5eb7469b62cbL;
            MemberLookup.field(-5028074911157002143L, key).setBoolean(this, true);
            this.actionInfo = actionInfo;
            this.clientName = client;
            this.participants = (Collection<LicenseContext>) invoke(
                    MemberLookup.method(-5087898124213402132L, key), null, MemberLookup.args(participants));
            this.projectFuture = projectFuture;
            this.sessionName = token;
            this.projectFile = projectFile;
            this.clientSession = new ListenerListImpl(actionInfo, token, key ^ 0xbbb7b74a1deL, idFlags);
            this.holder = new Callback(key ^ 0x1ba0c6dbf730L, actionInfo);
            String name = (String) invoke(MemberLookup.method(-5110776589148465523L, key), actionInfo,
                    MemberLookup.args(key ^ 0x34ec66b8996fL));
            this.context = new Context((char) (contextKey >>> 48), (int) (contextKey << 16 >>> 32),
                    (char) (contextKey << 48 >>> 48), new AppSession(name, key ^ 0x5191fd95adccL));
            this.projectCallback = callback;
            this.licenseCallback = licenseCallback;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    protected boolean isFeatureEnabled(char num, int param, char len) {
        try {
            return MemberLookup.field(1198385197781306104L, packKey(num, param, len)).getBoolean(this);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public Channel getContext(long default0) {
        try {
            return (Channel) MemberLookup.field(-3533951634527870879L, default0).get(this);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    @NotNull
    public Callback getHolder(char num, int param, char len) {
        try {
            long key = packKey(num, param, len);
            return (Callback) MemberLookup.field(-4343198067486422890L, key).get(this);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public String getName(char num, int param, char len) {
        try {
            long key = packKey(num, param, len);
            Object[] arguments = MemberLookup.args(decrypt(-261091440 - 28061, -261091440 - 4417, (int) key),
                    key ^ 0x325c4d39ede4L,
                    new Object[]{});
            return (String) invoke(MemberLookup.method(-4136376832859924401L, key), null, arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    @NotNull
    public Connection getClientSession(long dslr) {
        try {
            return (Connection) MemberLookup.field(5121728361031467091L, dslr).get(this);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    protected final boolean isReady(long default0) {
        return false;
    }

    @Override
    public void connect(@NotNull char root, int lineNum, char type, @NotNull EventHandler listener) {
        try {
            long key = packKey(root, lineNum, type);
            long iterableKey = key ^ 0x17eec2227021L;
            long collectKey = key ^ 0x2b7b4e949614L;
            long emptyKey = key ^ 0x74d0f4078d06L;
            long delayKey = key ^ 0xcaeb36baa3dL;
            long scheduleKey = key ^ 0x4acdcbc75d74L;
            long participantKey = key ^ 0x6b8396f5986dL;
            long dialogKey = key ^ 0x6846fdcc4b3L;
            String[] flags = StringTable.getFlags();
            try {
                invoke(MemberLookup.method(3732024131389188261L, key), listener, MemberLookup.noArgs());
            } finally {
                // Runs whether or not the listener call failed; a failure is rethrown afterwards.
                done:
                {
                    invoke(MemberLookup.method(3467697106140733161L, key), this,
                            MemberLookup.args((Iterable<Object>) () -> {
                                try {
                                    long lambdaKey = 79805375188026L;
                                    Object source = MemberLookup.field(1051094179293375336L, lambdaKey).get(this);
                                    Object iterator = invoke(MemberLookup.method(965747216443022938L, lambdaKey),
                                            source, MemberLookup.noArgs());
                                    Object[] mapArgs = MemberLookup.args(iterator,
                                            (Function<LicenseContext, ParticipantSession>) participant -> {
                                        try {
                                            long entryKey = 4170631798837L;
                                            long recordKey = entryKey ^ 0x12ecff2e0820L;
                                            return new ParticipantSession(this, participant,
                                                    new LicenseRecord(participant, (char) (int) (recordKey >>> 48),
                                                    (String) MemberLookup.field(-2117918525885619365L, entryKey).get(this),
                                                    (File) MemberLookup.field(-2117839745172594334L, entryKey).get(this),
                                                    (int) (recordKey << 16 >>> 32), (char) (int) (recordKey << 48 >>> 48)),
                                                    entryKey ^ 0x4cee4a274167L);
                                        } catch (Throwable t) {
                                            throw rethrow(t);
                                        }
                                    });
                                    return (Iterator) invoke(MemberLookup.method(996111056022546459L, lambdaKey), null,
                                            mapArgs);
                                } catch (Throwable t) {
                                    throw rethrow(t);
                                }
                            }, iterableKey));
                    Collection collection = (Collection) invoke(MemberLookup.method(3743963715036156631L, key), this,
                            MemberLookup.args((char) (collectKey >>> 48), true, (int) (collectKey << 16 >>> 32), null,
                                    (char) (collectKey << 48 >>> 48)));
                    MemberLookup.field(3731957937749820110L, key).setBoolean(this, true);
                    Object value = collection;
                    if (type > '\0') {
                        if (flags == null) {
                            boolean empty = (Boolean) invoke(MemberLookup.method(3731017755678487691L, key), value,
                                    MemberLookup.noArgs());
                            if (empty) {
                                invoke(MemberLookup.method(3467714695874711639L, key), this,
                                        MemberLookup.args(MemberLookup.field(3733375022784479208L, key).get(null),
                                                emptyKey));
                                break done;
                            }
                            Object scheduler = MemberLookup.field(3743979066129148969L, key).get(this);
                            long delay = (Long) invoke(MemberLookup.method(3744064308844840039L, key), null,
                                    MemberLookup.args(delayKey));
                            invoke(MemberLookup.method(3734268978428455502L, key), scheduler,
                                    MemberLookup.args((char) (scheduleKey >>> 48), (int) (scheduleKey << 16 >>> 32),
                                            (char) (scheduleKey << 48 >>> 48),
                                            Math.min(Math.max(5000L, delay), 900000L), this));
                            Object iterator = invoke(MemberLookup.method(3695285142250496117L, key), collection,
                                    MemberLookup.noArgs());
                            value = invoke(MemberLookup.method(3695757012423311624L, key), iterator,
                                    MemberLookup.noArgs());
                        }
                        value = invoke(MemberLookup.method(3733472093924866683L, key), (ParticipantSession) value,
                                MemberLookup.args(participantKey));
                    }
                    ActionInfo participantInfo = (ActionInfo) value;
                    invoke(MemberLookup.method(3472395614757081444L, key), null,
                            MemberLookup.args(MemberLookup.field(3510839478830512590L, key).get(this),
                                    (AppConsumer) application -> {
                                try {
                                    long callbackKey = 53231430579389L;
                                    Object[] callArgs = MemberLookup.args(application, callbackKey ^ 0x7ea4f0db19a9L,
                                            participantInfo, null);
                                    invoke(MemberLookup.method(-5282888663978885011L, callbackKey), this, callArgs);
                                } catch (Throwable t) {
                                    throw rethrow(t);
                                }
                            }, dialogKey));
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    protected final void reportFailure(long l) {
        try {
            invoke(MemberLookup.method(-2483084157082297317L, l), this, MemberLookup.args(l ^ 0x567202898458L, false));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    protected final void reportSuccess(long l) {
        try {
            invoke(MemberLookup.method(4083078709424978235L, l), this, MemberLookup.args(l ^ 0x41b76006178L, true));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    private void closeProject(long key, boolean forceClosing) {
        String[] flags = StringTable.getFlags();
        try {
            Object future = MemberLookup.field(6471760057231167655L, key).get(this);
            Project project = (Project) invoke(MemberLookup.method(6552116627449969457L, key), future,
                    MemberLookup.args(10L, TimeUnit.MILLISECONDS));
            if (flags == null && project == null) {
                return;
            }
            if (!project.isDisposed()) {
                Application application = ApplicationManager.getApplication();
                Object[] arguments = flags;
                if (key >= 0L) {
                    if (flags == null && application == null) {
                        return;
                    }
                    arguments = MemberLookup.args((Runnable) () -> {
                        try {
                            long runKey = 118983535479134L;
                            if (!project.isDisposed()) {
                                Object callback = MemberLookup.field(-3750593142567603663L, runKey).get(this);
                                invoke(MemberLookup.method(-3976070960769513471L, runKey), callback,
                                        MemberLookup.args(project, Boolean.valueOf(forceClosing)));
                            }
                        } catch (Throwable t) {
                            throw rethrow(t);
                        }
                    }, ModalityState.nonModal());
                }
                invoke(MemberLookup.method(6529875919850017553L, key), application, arguments);
            }
        } catch (Throwable ignored) {
            // Failures while notifying are ignored.
        }
    }

    @Override
    @NotNull
    public Deferred prepareSession(long this_ratio) {
        try {
            long superKey = this_ratio ^ 0L;
            long wrapKey = this_ratio ^ 0x16cbd1d66ffeL;
            String[] flags = StringTable.getFlags();
            Deferred deferred = super.prepareSession(superKey);
            Object state = MemberLookup.field(-441865618289069911L, this_ratio).get(this);
            boolean check = (Boolean) invoke(MemberLookup.method(-375950893245513914L, this_ratio), state,
                    MemberLookup.noArgs());
            if (flags == null) {
                if (!check) {
                    return deferred;
                }
                Object current = MemberLookup.field(-441865618289069911L, this_ratio).get(this);
                check = (Boolean) invoke(MemberLookup.method(-478994365014875662L, this_ratio), current,
                        MemberLookup.noArgs());
            }
            if (check) {
                return deferred;
            }
            Object[] arguments = MemberLookup.args(GlobalScope.INSTANCE, wrapKey, deferred,
                    (Function<Object, Object>) result -> {
                try {
                    long lambdaKey = 73710098266550L;
                    String[] lambdaFlags = StringTable.getFlags();
                    if (lambdaFlags != null) {
                        return result;
                    }
                    if (result instanceof LicensingFacade) {
                        try {
                            Object future = MemberLookup.field(4258793103086400109L, lambdaKey).get(this);
                            Project project = (Project) invoke(MemberLookup.method(4292062903371510077L, lambdaKey),
                                    future, MemberLookup.noArgs());
                            Application application = ApplicationManager.getApplication();
                            Object[] runArgs = MemberLookup.args((Runnable) () -> {
                                try {
                                    long runKey = 133613580279063L;
                                    Object callback = MemberLookup.field(6897946407683656560L, runKey).get(this);
                                    invoke(MemberLookup.method(6672994569299614792L, runKey), callback,
                                            MemberLookup.args(project, (LicensingFacade) result));
                                } catch (Throwable t) {
                                    throw rethrow(t);
                                }
                            }, ModalityState.any());
                            invoke(MemberLookup.method(4059094794729943515L, lambdaKey), application, runArgs);
                        } catch (Throwable ignored) {
                            // The result is passed on even if the callback could not be scheduled.
                        }
                    }
                    return result;
                } catch (Throwable t) {
                    throw rethrow(t);
                }
            });
            return (Deferred) invoke(MemberLookup.method(-478880371538947821L, this_ratio), null, arguments);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    protected void reset(long par0) {
        try {
            long releaseKey = par0 ^ 0x6e104ec08320L;
            long superKey = par0 ^ 0L;
            try {
                MemberLookup.field(7087726693344032773L, par0).setBoolean(this, false);
                invoke(MemberLookup.method(7130801772859757261L, par0), null,
                        MemberLookup.args(releaseKey, MemberLookup.field(7002928370589936695L, par0).get(this)));
            } finally {
                super.reset(superKey);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Packs the three key parts into one long.
    private static long packKey(char high, int middle, char low) {
        return (long) high << 48 | (long) middle << 32 >>> 16 | (long) low << 48 >>> 48;
    }

    // Invokes a looked-up method and rethrows the exception it threw.
    private static Object invoke(Method method, Object target, Object[] arguments) throws Throwable {
        try {
            return method.invoke(target, arguments);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }

    private static String decrypt(int index, int seed, int key) {
        int slot = (index ^ key ^ 0x6608) & 0xffff;
        if (decryptedStrings[slot] == null) {
            char[] chars = encryptedStrings[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 105; break;
                case 1: shift = 87; break;
                case 2: shift = 123; break;
                case 3: shift = 156; break;
                case 4: shift = 253; break;
                case 5: shift = 154; break;
                case 6: shift = 151; break;
                case 7: shift = 79; break;
                case 8: shift = 173; break;
                case 9: shift = 106; break;
                case 10: shift = 108; break;
                case 11: shift = 198; break;
                case 12: shift = 193; break;
                case 13: shift = 196; break;
                case 14: shift = 132; break;
                case 15: shift = 201; break;
                case 16: shift = 170; break;
                case 17: shift = 211; break;
                case 18: shift = 117; break;
                case 19: shift = 41; break;
                case 20: shift = 28; break;
                case 21: shift = 229; break;
                case 22: shift = 136; break;
                case 23: shift = 57; break;
                case 24: shift = 224; break;
                case 25: shift = 202; break;
                case 26: shift = 10; break;
                case 27: shift = 245; break;
                case 28: shift = 92; break;
                case 29: shift = 171; break;
                case 30: shift = 99; break;
                case 31: shift = 24; break;
                case 32: shift = 33; break;
                case 33: shift = 140; break;
                case 34: shift = 223; break;
                case 35: shift = 36; break;
                case 36: shift = 0; break;
                case 37: shift = 214; break;
                case 38: shift = 191; break;
                case 39: shift = 221; break;
                case 40: shift = 112; break;
                case 41: shift = 137; break;
                case 42: shift = 186; break;
                case 43: shift = 141; break;
                case 44: shift = 64; break;
                case 45: shift = 114; break;
                case 46: shift = 9; break;
                case 47: shift = 250; break;
                case 48: shift = 11; break;
                case 49: shift = 118; break;
                case 50: shift = 18; break;
                case 51: shift = 102; break;
                case 52: shift = 101; break;
                case 53: shift = 207; break;
                case 54: shift = 72; break;
                case 55: shift = 40; break;
                case 56: shift = 238; break;
                case 57: shift = 217; break;
                case 58: shift = 34; break;
                case 59: shift = 122; break;
                case 60: shift = 26; break;
                case 61: shift = 56; break;
                case 62: shift = 178; break;
                case 63: shift = 6; break;
                case 64: shift = 179; break;
                case 65: shift = 230; break;
                case 66: shift = 195; break;
                case 67: shift = 175; break;
                case 68: shift = 96; break;
                case 69: shift = 126; break;
                case 70: shift = 128; break;
                case 71: shift = 139; break;
                case 72: shift = 254; break;
                case 73: shift = 210; break;
                case 74: shift = 5; break;
                case 75: shift = 109; break;
                case 76: shift = 77; break;
                case 77: shift = 63; break;
                case 78: shift = 165; break;
                case 79: shift = 55; break;
                case 80: shift = 152; break;
                case 81: shift = 17; break;
                case 82: shift = 66; break;
                case 83: shift = 189; break;
                case 84: shift = 116; break;
                case 85: shift = 27; break;
                case 86: shift = 38; break;
                case 87: shift = 37; break;
                case 88: shift = 252; break;
                case 89: shift = 194; break;
                case 90: shift = 242; break;
                case 91: shift = 74; break;
                case 92: shift = 249; break;
                case 93: shift = 158; break;
                case 94: shift = 174; break;
                case 95: shift = 1; break;
                case 96: shift = 166; break;
                case 97: shift = 91; break;
                case 98: shift = 115; break;
                case 99: shift = 23; break;
                case 100: shift = 209; break;
                case 101: shift = 138; break;
                case 102: shift = 43; break;
                case 103: shift = 59; break;
                case 104: shift = 39; break;
                case 105: shift = 244; break;
                case 106: shift = 2; break;
                case 107: shift = 111; break;
                case 108: shift = 192; break;
                case 109: shift = 237; break;
                case 110: shift = 82; break;
                case 111: shift = 90; break;
                case 112: shift = 71; break;
                case 113: shift = 110; break;
                case 114: shift = 52; break;
                case 115: shift = 100; break;
                case 116: shift = 98; break;
                case 117: shift = 206; break;
                case 118: shift = 185; break;
                case 119: shift = 243; break;
                case 120: shift = 30; break;
                case 121: shift = 104; break;
                case 122: shift = 53; break;
                case 123: shift = 227; break;
                case 124: shift = 84; break;
                case 125: shift = 169; break;
                case 126: shift = 133; break;
                case 127: shift = 80; break;
                case 128: shift = 120; break;
                case 129: shift = 233; break;
                case 130: shift = 119; break;
                case 131: shift = 143; break;
                case 132: shift = 184; break;
                case 133: shift = 251; break;
                case 134: shift = 135; break;
                case 135: shift = 44; break;
                case 136: shift = 127; break;
                case 137: shift = 160; break;
                case 138: shift = 248; break;
                case 139: shift = 190; break;
                case 140: shift = 147; break;
                case 141: shift = 113; break;
                case 142: shift = 131; break;
                case 143: shift = 176; break;
                case 144: shift = 83; break;
                case 145: shift = 247; break;
                case 146: shift = 60; break;
                case 147: shift = 148; break;
                case 148: shift = 16; break;
                case 149: shift = 7; break;
                case 150: shift = 78; break;
                case 151: shift = 188; break;
                case 152: shift = 31; break;
                case 153: shift = 168; break;
                case 154: shift = 187; break;
                case 155: shift = 73; break;
                case 156: shift = 216; break;
                case 157: shift = 61; break;
                case 158: shift = 8; break;
                case 159: shift = 142; break;
                case 160: shift = 19; break;
                case 161: shift = 183; break;
                case 162: shift = 50; break;
                case 163: shift = 3; break;
                case 164: shift = 204; break;
                case 165: shift = 134; break;
                case 166: shift = 48; break;
                case 167: shift = 93; break;
                case 168: shift = 144; break;
                case 169: shift = 241; break;
                case 170: shift = 69; break;
                case 171: shift = 51; break;
                case 172: shift = 150; break;
                case 173: shift = 35; break;
                case 174: shift = 163; break;
                case 175: shift = 235; break;
                case 176: shift = 42; break;
                case 177: shift = 220; break;
                case 178: shift = 81; break;
                case 179: shift = 182; break;
                case 180: shift = 62; break;
                case 181: shift = 49; break;
                case 182: shift = 239; break;
                case 183: shift = 75; break;
                case 184: shift = 157; break;
                case 185: shift = 181; break;
                case 186: shift = 161; break;
                case 187: shift = 213; break;
                case 188: shift = 130; break;
                case 189: shift = 94; break;
                case 190: shift = 14; break;
                case 191: shift = 222; break;
                case 192: shift = 12; break;
                case 193: shift = 162; break;
                case 194: shift = 67; break;
                case 195: shift = 25; break;
                case 196: shift = 203; break;
                case 197: shift = 197; break;
                case 198: shift = 215; break;
                case 199: shift = 97; break;
                case 200: shift = 32; break;
                case 201: shift = 228; break;
                case 202: shift = 236; break;
                case 203: shift = 129; break;
                case 204: shift = 255; break;
                case 205: shift = 177; break;
                case 206: shift = 95; break;
                case 207: shift = 234; break;
                case 208: shift = 155; break;
                case 209: shift = 88; break;
                case 210: shift = 145; break;
                case 211: shift = 180; break;
                case 212: shift = 54; break;
                case 213: shift = 218; break;
                case 214: shift = 159; break;
                case 215: shift = 205; break;
                case 216: shift = 125; break;
                case 217: shift = 21; break;
                case 218: shift = 246; break;
                case 219: shift = 200; break;
                case 220: shift = 153; break;
                case 221: shift = 65; break;
                case 222: shift = 103; break;
                case 223: shift = 231; break;
                case 224: shift = 15; break;
                case 225: shift = 20; break;
                case 226: shift = 232; break;
                case 227: shift = 86; break;
                case 228: shift = 225; break;
                case 229: shift = 46; break;
                case 230: shift = 89; break;
                case 231: shift = 124; break;
                case 232: shift = 164; break;
                case 233: shift = 107; break;
                case 234: shift = 167; break;
                case 235: shift = 212; break;
                case 236: shift = 58; break;
                case 237: shift = 85; break;
                case 238: shift = 70; break;
                case 239: shift = 219; break;
                case 240: shift = 47; break;
                case 241: shift = 76; break;
                case 242: shift = 22; break;
                case 243: shift = 240; break;
                case 244: shift = 29; break;
                case 245: shift = 226; break;
                case 246: shift = 208; break;
                case 247: shift = 172; break;
                case 248: shift = 13; break;
                case 249: shift = 4; break;
                case 250: shift = 149; break;
                case 251: shift = 68; break;
                case 252: shift = 45; break;
                case 253: shift = 199; break;
                case 254: shift = 121; break;
                default: shift = 146; break;
            }
            int mixed = seed ^ key;
            int even = (mixed & 0xff) - shift;
            if (even < 0) {
                even += 256;
            }
            int odd = ((mixed & 0xffff) >>> 8) - shift;
            if (odd < 0) {
                odd += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                char ch = chars[i];
                if (i % 2 == 0) {
                    chars[i] = (char) (ch ^ even);
                    even = ((even >>> 3 | even << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (ch ^ odd);
                    odd = ((odd >>> 3 | odd << 5) ^ chars[i]) & 0xff;
                }
            }
            decryptedStrings[slot] = new String(chars).intern();
        }
        return decryptedStrings[slot];
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
