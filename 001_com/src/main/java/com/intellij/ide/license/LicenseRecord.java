/*
 * Holds one license entry's owner, date, formatted date text, enabled flag, level and on-disk
 * store, all gathered once in the constructor from a LicenseContext and then handed out by the
 * LicenseNotifier methods. Most member access goes through MemberLookup, which turns a fixed id
 * plus a 64-bit key into a reflective field or method; extra arguments are derived keys, passed
 * whole or split into 16/32/16-bit pieces. The validator method returns a lambda that sorts the
 * checked object by type (LocalProject, EditorHandler, BundledPlugin) and either returns a boolean
 * or throws. Messages and the date pattern come from a string table that the static initializer
 * fills and decodeString decodes lazily. Failures leave unchanged through rethrow.
 */
package com.intellij.ide.license;

import com.intellij.account.ui.ButtonModel;
import com.intellij.ide.licensing.ActionInfo;
import com.intellij.ide.licensing.LicenseNotifier;
import com.intellij.ide.licensing.Validator;
import com.intellij.ide.remote.AccessDeniedException;
import com.intellij.ide.remote.AssetStore;
import com.intellij.ide.remote.BuildInfoException;
import com.intellij.ide.remote.BundledPlugin;
import com.intellij.ide.remote.CodeWithMeException;
import com.intellij.ide.remote.DefaultPredicate;
import com.intellij.ide.remote.EditorHandler;
import com.intellij.ide.remote.HostName;
import com.intellij.ide.remote.Identifier;
import com.intellij.ide.remote.LicenseStore;
import com.intellij.ide.remote.LocalProject;
import com.intellij.ide.remote.ProtocolException;
import com.intellij.ide.remote.SecureSession;
import com.jetbrains.codeWithMe.model.MemberLookup;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each getter takes a long that is handed to MemberLookup together with a fixed member id, so the
 * field or method each call reaches is resolved at run time from both values rather than named
 * directly in the source.
 */
public final class LicenseRecord implements LicenseNotifier {

    /**
     * Built in the constructor by a static method that receives two values read from the context;
     * getOwner and the validator read it back through MemberLookup rather than directly.
     */
    private final ActionInfo owner;
    /**
     * When Flags.current() is non-null, the constructor replaces a missing context date with the
     * construction time, so this can hold a date even while dateText is empty.
     */
    private final Date date;
    /**
     * Left non-final because it is assigned inside a labelled block that can skip the assignment;
     * it stays 0 when the block is skipped or when the fallback computation fails.
     */
    private int level;
    /**
     * Built last in the constructor, because the AssetStore receives values read back from fields
     * of this record that must already be set.
     */
    private final LicenseStore store;
    /**
     * Formatted with Locale.US regardless of the JVM default locale; empty when the context
     * supplied no date.
     */
    private final String dateText;
    /**
     * Copied once from the context's boolean at construction; isEnabled reads it back.
     */
    private final boolean enabled;
    /**
     * Fourteen entries produced by the static initializer; decodeString indexes it directly, so a
     * slot outside 0 to 13 throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] encodedStrings;
    /**
     * Lazily filled cache with the same indices as encodedStrings; a null slot means that entry
     * has not been decoded yet.
     */
    private static final String[] decodedStrings;

    // Builds the encoded string table that decodeString reads from.
    static {
        // Sized to the number of entries; count is the next free slot and grows by one per
        // finished chunk.
        String[] decoded = new String[14];
        int count = 0;
        String source = "";
        int sourceLength = ""
                .length();
        // Length of the first chunk only; every later chunk's length is the char just before it in
        // the source, read when the previous chunk ends.
        char chunkLength = '\b';
        // Starts at -1 because the loop increments before slicing, so the first chunk begins at
        // index 0.
        int position = -1;
        decodeAll: while (true) {
            // Base mixed into every char of first-source chunks; chunks of the second source use
            // 57 instead.
            int xorBase = 72;
            position++;
            String chunk = source.substring(position, position + chunkLength);
            // -1 marks chunks of the first source and 0 those of the second; the switch on it
            // decides whether running out of source moves on to the second source or ends
            // decoding.
            int stage = -1;
            while (true) {
                int currentStage = stage;
                int stageCopy = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int cursor = 0;
                int bound = charCount;
                char[] buffer = chars;
                int base = xorBase;
                int pending;
                // pending chooses between testing whether the chunk is finished and transforming
                // the next char; a chunk of length 0 or 1 starts directly with a transform.
                if (charCount <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        int boundCopy = bound;
                        char[] bufferCopy = buffer;
                        int baseCopy = base;
                        bound = boundCopy;
                        // Once cursor reaches the chunk length every char has been transformed
                        // exactly once, so the buffer is a finished entry.
                        if (boundCopy <= cursor) {
                            // Interning lets equal entries share one String instance.
                            String decodedChunk = new String(buffer).intern();
                            int boundSnapshot = bound;
                            switch (currentStage) {
                                case 0:
                                    decoded[count++] = decodedChunk;
                                    // Steps past the finished chunk; if source remains, the char
                                    // at the new position is the next chunk's length and the outer
                                    // loop restarts one position after it.
                                    if ((position += chunkLength) < sourceLength) {
                                        chunkLength = source.charAt(position);
                                        break;
                                    }
                                    // End of the second source: every entry has been stored.
                                    break decodeAll;
                                default:
                                    decoded[count++] = decodedChunk;
                                    if ((position += chunkLength) < sourceLength) {
                                        chunkLength = source.charAt(position);
                                        continue decodeAll;
                                    }
                                    // End of the first source: decoding switches to the second
                                    // source, whose first chunk is 21 chars long, and restarts
                                    // from position -1.
                                    source = "";
                                    sourceLength = ""
                                            .length();
                                    chunkLength = '\u0015';
                                    position = -1;
                                    break;
                            }
                            // The first chunk of the second source is sliced here with base 57,
                            // and stage 0 makes the end of this source terminate the whole loop.
                            xorBase = 57;
                            position++;
                            chunk = source.substring(position, position + chunkLength);
                            stage = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int mixBase = base;
                    char[] target = buffer;
                    int targetIndex = cursor;
                    while (true) {
                        char[] targetChars = target;
                        int slot = targetIndex;
                        int mix = mixBase;
                        char original = target[targetIndex];
                        int salt;
                        // The salt cycles through seven values by the char's position in the
                        // chunk, and the char is XORed with base ^ salt; with base 72 the first
                        // char uses 72 ^ 24 = 80, and the eighth char reuses that value.
                        switch (cursor % 7) {
                            case 0:
                                salt = 24;
                                break;
                            case 1:
                                salt = 80;
                                break;
                            case 2:
                                salt = 65;
                                break;
                            case 3:
                                salt = 88;
                                break;
                            case 4:
                                salt = 29;
                                break;
                            case 5:
                                salt = 41;
                                break;
                            default:
                                salt = 108;
                                break;
                        }
                        // XOR is its own inverse, so applying the same base ^ salt again restores
                        // the input char.
                        targetChars[slot] = (char) (original ^ (mix ^ salt));
                        cursor++;
                        // base only ever holds 72 or 57, so exactly one char is transformed before
                        // control goes back to the finished test.
                        if (base != 0) {
                            pending = 1;
                            break;
                        }
                        mixBase = base;
                        target = buffer;
                        targetIndex = base;
                    }
                }
            }
        }
        // Assigned only after every chunk is done; decodedStrings starts all null with the same
        // length so both tables share indices.
        encodedStrings = decoded;
        decodedStrings = new String[14];
    }

    /**
     * Reads every value from the context in a fixed order and stores it, so later methods never
     * need the context again. src, limit and limiter are joined into one 64-bit key: src fills
     * bits 48 to 63, limit bits 16 to 47 and limiter bits 0 to 15; for src 1, limit 2 and limiter
     * 3 the key is 0x0001000000020003. That key selects MemberLookup members, and XORed with
     * per-call constants it yields the extra arguments those members receive.
     */
    public LicenseRecord(@NotNull LicenseContext s, @Nullable char src, @Nullable @NotNull String origin, @NotNull File path, int limit, char limiter) {
        try {
            // The << 32 >>> 16 on limit drops the sign extension from the int-to-long cast and
            // places all 32 bits just above limiter, so the three parts never overlap.
            long key = (long) src << 48 | (long) limit << 32 >>> 16 | (long) limiter << 48 >>> 48;
            long ownerSourceKey = key ^ 0x47ff41277d2aL;
            // Derived keys are split back into the same layout: the top 16 bits and low 16 bits
            // are passed as chars and the middle 32 bits as an int.
            int ownerSourceHigh = (int) (ownerSourceKey >>> 48);
            int ownerSourceMid = (int) (ownerSourceKey << 16 >>> 32);
            int ownerSourceLow = (int) (ownerSourceKey << 48 >>> 48);
            long ownerDetailKey = key ^ 0x44c8f85d3183L;
            long ownerKey = key ^ 0x7e7b4dcc6b0eL;
            long dateKey = key ^ 0x4b304cd383c9L;
            long enabledKey = key ^ 0x72c69fddf08L;
            long levelKey = key ^ 0x21f0e26feb4fL;
            long fallbackKey = key ^ 0x6d11609a39dbL;
            int fallbackHigh = (int) (fallbackKey >>> 48);
            int fallbackMid = (int) (fallbackKey << 16 >>> 32);
            int fallbackLow = (int) (fallbackKey << 48 >>> 48);
            long ownerIdKey = key ^ 0x1aec44f0beccL;
            int ownerIdHigh = (int) (ownerIdKey >>> 48);
            int ownerIdMid = (int) (ownerIdKey << 16 >>> 32);
            int ownerIdLow = (int) (ownerIdKey << 48 >>> 48);
            long storeKey = key ^ 0x63d800c7f39dL;
            // One snapshot taken per construction; every later branch on flags uses this same
            // value.
            int[] flags = Flags.current();
            // Both required references are checked before any reflective call; fail(0) reports s
            // and fail(1) reports path, each as an IllegalArgumentException.
            if (s == null) {
                fail(0);
            }
            if (path == null) {
                fail(1);
            }
            // The owner is built in three steps: one value is read from the context with the split
            // pieces of a derived key, another with a whole derived key, and both go to a static
            // method invoked with a null target.
            Object[] ownerSourceArgs = MemberLookup.pack((char) ownerSourceHigh, ownerSourceMid, (char) ownerSourceLow);
            Method ownerSourceMethod = MemberLookup.method(-1586766033257621959L, key);
            Object ownerSource;
            try {
                ownerSource = ownerSourceMethod.invoke(s, ownerSourceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] ownerDetailArgs = MemberLookup.pack(ownerDetailKey);
            Method ownerDetailMethod = MemberLookup.method(-1426961983010845801L, key);
            Object ownerDetail;
            try {
                ownerDetail = ownerDetailMethod.invoke(s, ownerDetailArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Passing null as the invoke target only works because this member is static; the
            // result is cast to ActionInfo, so a different return type fails with
            // ClassCastException.
            Object[] ownerArgs = MemberLookup.pack(ownerSource, ownerDetail, ownerKey);
            Method ownerMethod = MemberLookup.method(-1527685779031296137L, key);
            ActionInfo resolvedOwner;
            try {
                resolvedOwner = (ActionInfo) ownerMethod.invoke(null, ownerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Assigned before the reflective field reads near the end of the constructor, which
            // read values of this object cast to ActionInfo and Date.
            this.owner = resolvedOwner;
            Object[] dateArgs = MemberLookup.pack(dateKey);
            Method dateMethod = MemberLookup.method(-1426896383528485173L, key);
            Date storedDate;
            try {
                storedDate = (Date) dateMethod.invoke(s, dateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Date effectiveDate;
            resolveDate: {
                try {
                    effectiveDate = storedDate;
                    // On the null branch the stored date is kept as is, including null.
                    if (flags == null) {
                        break resolveDate;
                    }
                } catch (Throwable e) {
                    throw passThrough(e);
                }
                // A null stored date becomes the construction time; a non-null one is kept.
                effectiveDate = effectiveDate != null ? storedDate : new Date();
            }
            String formattedDate;
            try {
                date = effectiveDate;
                // Formats storedDate rather than effectiveDate, so a substituted current time
                // never appears in dateText; a missing date yields an empty string.
                formattedDate = storedDate != null
                        ? new SimpleDateFormat(decodeString(-232256040 - -(char) -15266, 232256040 - (char) -11448, (int) key),
                        Locale.US).format(storedDate) : "";
            } catch (Throwable e) {
                throw passThrough(e);
            }
            dateText = formattedDate;
            Object[] enabledArgs = MemberLookup.pack(enabledKey);
            Method enabledMethod = MemberLookup.method(-1587283173031115592L, key);
            boolean enabledValue;
            try {
                // The unboxing cast throws NullPointerException if the looked-up method returns
                // null, and that exception leaves the constructor through rethrow.
                enabledValue = (Boolean) enabledMethod.invoke(s, enabledArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            enabled = enabledValue;
            Object[] levelArgs = MemberLookup.pack(levelKey);
            Method levelMethod = MemberLookup.method(-1426840767569229745L, key);
            int levelValue;
            try {
                levelValue = (Integer) levelMethod.invoke(s, levelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // A level of 0 from the context is replaced by a computed one and any nonzero level is
            // kept; when flags is null the assignment is skipped and level keeps its default 0.
            assignLevel: {
                useFallback: {
                    try {
                        if (flags == null) {
                            break assignLevel;
                        }
                        if (levelValue != 0) {
                            break useFallback;
                        }
                    } catch (Throwable e) {
                        throw passThrough(e);
                    }
                    try {
                        // The fallback receives, between the split key pieces, a field of this
                        // record read reflectively; the same field id is later cast to Date for
                        // the store.
                        Object[] fallbackArgs = MemberLookup.pack((char) fallbackHigh, fallbackMid, MemberLookup.field(-1423965638619793560L, key).get(this), (char) fallbackLow);
                        Method fallbackMethod = MemberLookup.method(-1591698264834380445L, key);
                        try {
                            levelValue = (Integer) fallbackMethod.invoke(null, fallbackArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable e) {}
                }
                level = levelValue;
            }
            // The owner is read back through MemberLookup and asked for an id string, which
            // becomes the middle of the store's file name.
            Object currentOwner = MemberLookup.field(-1426523014435196986L, key).get(this);
            Object[] ownerIdArgs = MemberLookup.pack((char) ownerIdHigh, ownerIdMid, (char) ownerIdLow);
            Method ownerIdMethod = MemberLookup.method(-1613931703718801931L, key);
            String ownerId;
            try {
                ownerId = (String) ownerIdMethod.invoke(currentOwner, ownerIdArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The store file is a child of path named from a decoded prefix, the owner id and a
            // decoded suffix; getAbsolutePath resolves a relative path against the working
            // directory.
            String absolutePath = new File(path,
                    decodeString(-232256040 - -(char) -15265, 232256040 - (char) -9029, (int) key) + ownerId
                    + decodeString(-232256040 - -(char) -15268, -232256040 - -31828, (int) key)).getAbsolutePath();
            // The same Date field is passed for both date parameters and absolutePath appears
            // twice; storeKey is the one derived key passed whole.
            store = new AssetStore((ActionInfo) MemberLookup.field(-1426523014435196986L, key).get(this), (Date) MemberLookup.field(-1423965638619793560L, key).get(this),
                    (Date) MemberLookup.field(-1423965638619793560L, key).get(this), origin, absolutePath, storeKey, absolutePath);
        } catch (Throwable thrown) {
            // rethrow throws the original Throwable, so checked exceptions from the reflective
            // calls leave the constructor without being declared or wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the enabled flag through a reflective boolean read; a lookup or access failure is
     * thrown unchanged through rethrow.
     */
    @Override
    public boolean isEnabled(long serialVersionUID) {
        try {
            return MemberLookup.field(595272522074250689L, serialVersionUID).getBoolean(this);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a SecureSession from the caller's name, the owner's id and one Date field passed
     * twice. Unlike the other methods, any failure here, including one from the owner-id lookup,
     * makes it return null instead of throwing.
     */
    @Override
    public ButtonModel newEntry(String name, long serialVersionUID) {
        // Two keys come from the caller's value: one is split 16/32/16 for the owner-id call, the
        // other is passed whole to the session.
        long lookupKey = serialVersionUID ^ 0x2e5d326514cL;
        int lookupHigh = (int) (lookupKey >>> 48);
        int lookupMid = (int) (lookupKey << 16 >>> 32);
        int lookupLow = (int) (lookupKey << 48 >>> 48);
        long sessionKey = serialVersionUID ^ 0x25f5281ac8dfL;
        try {
            // The owner-id lookup is the same one the constructor and the validator use, so all
            // three produce the id the same way.
            Object currentOwner = MemberLookup.field(266804097690976326L, serialVersionUID).get(this);
            Object[] args = MemberLookup.pack((char) lookupHigh, lookupMid, (char) lookupLow);
            Method method = MemberLookup.method(439718489969615477L, serialVersionUID);
            String ownerId;
            try {
                ownerId = (String) method.invoke(currentOwner, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return new SecureSession(sessionKey, name, ownerId, (Date) MemberLookup.field(269396576372431080L, serialVersionUID).get(this),
                    (Date) MemberLookup.field(269396576372431080L, serialVersionUID).get(this));
        } catch (final Throwable e) {
            return null;
        }
    }

    /**
     * Forwards its strings and numbers to a new BundledPlugin, but first joins trail,
     * normalizedSerialVersionUID and milestone into one key, XORs it with a constant and splits it
     * again. The constant's top 16 bits are zero, so trail reaches the plugin unchanged, while the
     * int is XORed with 0x1065792 and milestone with 0xEABD; milestone 0 arrives as 0xEABD.
     */
    @Override
    public BundledPlugin newKey(char trail, String source, long major, String name, int normalizedSerialVersionUID, String origin, int job, String epoch, String account, String src,
            char milestone) {
        long pluginKey = ((long) trail << 48 | (long) normalizedSerialVersionUID << 32 >>> 16 | (long) milestone << 48 >>> 48) ^ 0x1065792eabdL;
        return new BundledPlugin(source, (char) (int) (pluginKey >>> 48), major, name, origin, job, (int) (pluginKey << 16 >>> 32), epoch,
                (char) (int) (pluginKey << 48 >>> 48), account, src);
    }

    /**
     * The returned lambda captures this record and reads its owner reflectively on each call, so
     * it reflects the record's fields at check time, not at creation.
     */
    @Override
    public Validator validator() {
        return appCode -> {
            try {
                // A fixed constant, so every derived key below is identical on each call, unlike
                // the getters, which take their key from the caller.
                long key = 17240067242712L;
                long checkKey = key ^ 0x29541af28438L;
                long rulesKey = key ^ 0x69ef02fd3a57L;
                long ownerIdKey = key ^ 0x465b2cd2c01L;
                int ownerIdHigh = (int) (ownerIdKey >>> 48);
                int ownerIdMid = (int) (ownerIdKey << 16 >>> 32);
                int ownerIdLow = (int) (ownerIdKey << 48 >>> 48);
                long matchKey = key ^ 0x112d745671c3L;
                int matchHigh = (int) (matchKey >>> 48);
                int matchMid = (int) (matchKey << 16 >>> 32);
                int matchLow = (int) (matchKey << 48 >>> 48);
                long expiryKey = key ^ 0x21183763cacfL;
                long expiredKey = key ^ 0x2bbf731d1a35L;
                int expiredHigh = (int) (expiredKey >>> 48);
                int expiredMid = (int) (expiredKey << 16 >>> 32);
                int expiredLow = (int) (expiredKey << 48 >>> 48);
                long pluginCheckKey = key ^ 0x4c2bea212e22L;
                int pluginCheckHigh = (int) (pluginCheckKey >>> 48);
                int pluginCheckMid = (int) (pluginCheckKey << 16 >>> 32);
                int pluginCheckLow = (int) (pluginCheckKey << 48 >>> 48);
                long productCodeKey = key ^ 0x76aecc9f94c8L;
                long hostCodeKey = key ^ 0x611a9d8b952L;
                int hostCodeHigh = (int) (hostCodeKey >>> 48);
                int hostCodeMid = (int) (hostCodeKey << 16 >>> 32);
                int hostCodeLow = (int) (hostCodeKey << 48 >>> 48);
                long selfOwnerKey = key ^ 0x620a03d5b252L;
                long expectedCodeKey = key ^ 0x7c3af644fd12L;
                // One snapshot per call; when it is null the lambda skips the branches and simply
                // returns whether appCode is a LocalProject.
                int[] flags = Flags.current();
                boolean result;
                projectCheck: {
                    notLocalProject: {
                        CodeWithMeException error;
                        CodeWithMeException failure;
                        // These nested labelled blocks only route a caught CodeWithMeException
                        // through passThrough and throw it again; they change neither the
                        // exception object nor the result.
                        rethrowError: {
                            CodeWithMeException cause;
                            rethrowCause: {
                                try {
                                    if (false) {
                                        throw (CodeWithMeException) null;
                                    }
                                    // First branch: a LocalProject. Anything else drops to the
                                    // EditorHandler test.
                                    result = appCode instanceof LocalProject;
                                    if (flags == null) {
                                        break projectCheck;
                                    }
                                    if (!result) {
                                        break notLocalProject;
                                    }
                                } catch (CodeWithMeException caught) {
                                    try {
                                        throw passThrough(caught);
                                    } catch (CodeWithMeException rethrown) {
                                        cause = rethrown;
                                        break rethrowCause;
                                    }
                                }
                                try {
                                    boolean active;
                                    try {
                                        Object[] args = MemberLookup.pack(checkKey);
                                        Method method = MemberLookup.method(8889796865006700021L, key);
                                        try {
                                            // For a LocalProject the looked-up boolean method
                                            // decides: false makes the check pass with true, while
                                            // true leads to an AccessDeniedException.
                                            active = (Boolean) method.invoke(appCode, args);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        if (flags == null) {
                                            return active;
                                        }
                                    } catch (CodeWithMeException caught) {
                                        cause = caught;
                                        break rethrowCause;
                                    }
                                    if (!active) {
                                        active = true;
                                        return active;
                                    }
                                } catch (CodeWithMeException caught) {
                                    error = caught;
                                    break rethrowError;
                                }
                                try {
                                    // Reached only when that method returned true; the exception
                                    // leaves the lambda through the outer rethrow.
                                    throw new AccessDeniedException();
                                } catch (CodeWithMeException caught) {
                                    failure = caught;
                                    throw passThrough(failure);
                                }
                            }
                            try {
                                throw passThrough(cause);
                            } catch (CodeWithMeException caught) {
                                error = caught;
                            }
                        }
                        try {
                            throw passThrough(error);
                        } catch (CodeWithMeException caught) {
                            failure = caught;
                        }
                        throw passThrough(failure);
                    }
                    // Second branch: an EditorHandler. Anything else moves on to the BundledPlugin
                    // test.
                    result = appCode instanceof EditorHandler;
                }
                handlerCheck: {
                    notHandler: {
                        try {
                            if (false) {
                                throw (CodeWithMeException) null;
                            }
                            if (flags == null) {
                                break handlerCheck;
                            }
                            if (!result) {
                                break notHandler;
                            }
                        } catch (CodeWithMeException caught) {
                            throw passThrough(caught);
                        }
                        // The handler's rules object is asked whether it matches an Identifier
                        // built from this record's owner id.
                        EditorHandler handler = (EditorHandler) appCode;
                        Boolean expected = Boolean.TRUE;
                        Object[] rulesArgs = MemberLookup.pack(rulesKey);
                        Method rulesMethod = MemberLookup.method(8913108254266682903L, key);
                        Object rules;
                        try {
                            rules = rulesMethod.invoke(handler, rulesArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object currentOwner = MemberLookup.field(9151004834371353867L, key).get(this);
                        Object[] ownerIdArgs = MemberLookup.pack((char) ownerIdHigh, ownerIdMid, (char) ownerIdLow);
                        Method ownerIdMethod = MemberLookup.method(8887633014883098424L, key);
                        String ownerId;
                        try {
                            ownerId = (String) ownerIdMethod.invoke(currentOwner, ownerIdArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Identifier identifier = new Identifier(ownerId);
                        boolean matched;
                        matchCheck: {
                            matchFound: {
                                CodeWithMeException error;
                                try {
                                    Object[] matchArgs = MemberLookup.pack((char) matchHigh, matchMid, identifier, (char) matchLow);
                                    Method matchMethod = MemberLookup.method(8913183817529582635L, key);
                                    Object match;
                                    try {
                                        match = matchMethod.invoke(rules, matchArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    // Comparing through Boolean.TRUE.equals makes a null or
                                    // non-Boolean answer count as a mismatch instead of throwing.
                                    matched = expected.equals(match);
                                    if (flags == null) {
                                        break matchCheck;
                                    }
                                    if (matched) {
                                        break matchFound;
                                    }
                                } catch (CodeWithMeException caught) {
                                    try {
                                        throw passThrough(caught);
                                    } catch (CodeWithMeException rethrown) {
                                        error = rethrown;
                                        throw passThrough(error);
                                    }
                                }
                                try {
                                    // A mismatch ends the check with a ProtocolException carrying
                                    // a decoded message.
                                    throw new ProtocolException(decodeString(68549610 - (char) -17678, -68549610 - -(char) -21945, (int) key));
                                } catch (CodeWithMeException caught) {
                                    error = caught;
                                }
                                throw passThrough(error);
                            }
                            // After a match, the same boolean method used for LocalProject is
                            // called on appCode, and false makes the check pass.
                            Object[] activeArgs = MemberLookup.pack(checkKey);
                            Method activeMethod = MemberLookup.method(8889796865006700021L, key);
                            try {
                                matched = (Boolean) activeMethod.invoke(appCode, activeArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        try {
                            if (false) {
                                throw (CodeWithMeException) null;
                            }
                            if (flags == null) {
                                return matched;
                            }
                            // Past this test the handler branch never returns: it always ends in
                            // AccessDeniedException or BuildInfoException.
                            if (!matched) {
                                matched = true;
                                return matched;
                            }
                        } catch (CodeWithMeException caught) {
                            throw passThrough(caught);
                        }
                        // The rules are fetched again and matched against a fresh
                        // DefaultPredicate; a TRUE answer denies access outright.
                        Boolean forbidden = Boolean.TRUE;
                        Object[] secondRulesArgs = MemberLookup.pack(rulesKey);
                        Method secondRulesMethod = MemberLookup.method(8913108254266682903L, key);
                        Object secondRules;
                        try {
                            secondRules = secondRulesMethod.invoke(handler, secondRulesArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        DefaultPredicate predicate = new DefaultPredicate();
                        try {
                            Object[] predicateArgs = MemberLookup.pack((char) matchHigh, matchMid, predicate, (char) matchLow);
                            Method predicateMethod = MemberLookup.method(8913183817529582635L, key);
                            Object predicateMatch;
                            try {
                                predicateMatch = predicateMethod.invoke(secondRules, predicateArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (forbidden.equals(predicateMatch)) {
                                throw new AccessDeniedException();
                            }
                        } catch (CodeWithMeException caught) {
                            throw passThrough(caught);
                        }
                        // Otherwise the appCode's date is fetched and thrown inside a
                        // BuildInfoException together with the split pieces of another derived
                        // key.
                        Object[] expiryArgs = MemberLookup.pack(expiryKey);
                        Method expiryMethod = MemberLookup.method(8913235412413402986L, key);
                        Date expiry;
                        try {
                            expiry = (Date) expiryMethod.invoke(appCode, expiryArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        throw new BuildInfoException((char) expiredHigh, expiry, expiredMid, (char) expiredLow);
                    }
                    // Third branch: only a BundledPlugin can continue; any other type returns
                    // false.
                    result = appCode instanceof BundledPlugin;
                }
                try {
                    if (false) {
                        throw (CodeWithMeException) null;
                    }
                    if (flags == null) {
                        return result;
                    }
                    if (!result) {
                        result = false;
                        return result;
                    }
                } catch (CodeWithMeException caught) {
                    throw passThrough(caught);
                }
                BundledPlugin plugin = (BundledPlugin) appCode;
                try {
                    // The plugin's own boolean check must return true to go on; false ends the
                    // call with false.
                    Object[] pluginArgs = MemberLookup.pack((char) pluginCheckHigh, pluginCheckMid, (char) pluginCheckLow);
                    Method pluginMethod = MemberLookup.method(8863785695401468841L, key);
                    try {
                        result = (Boolean) pluginMethod.invoke(plugin, pluginArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (flags == null) {
                        return result;
                    }
                    if (!result) {
                        result = false;
                        return result;
                    }
                } catch (CodeWithMeException caught) {
                    throw passThrough(caught);
                }
                // The plugin's product code is wrapped in a HostName, and the code derived from it
                // is compared below.
                Object[] productCodeArgs = MemberLookup.pack(productCodeKey);
                Method productCodeMethod = MemberLookup.method(8712671883762103654L, key);
                String productCode;
                try {
                    productCode = (String) productCodeMethod.invoke(plugin, productCodeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                HostName host = new HostName(productCode);
                Object[] hostCodeArgs = MemberLookup.pack((char) hostCodeHigh, hostCodeMid, (char) hostCodeLow);
                Method hostCodeMethod = MemberLookup.method(8721378969162658154L, key);
                String hostCode;
                try {
                    hostCode = (String) hostCodeMethod.invoke(host, hostCodeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                CodeWithMeException error;
                compareCodes: {
                    String code;
                    try {
                        if (false) {
                            throw (CodeWithMeException) null;
                        }
                        code = hostCode;
                        if (flags != null) {
                            // A null host code skips the comparison and goes straight to the
                            // ProtocolException.
                            if (code == null) {
                                break compareCodes;
                            }
                            code = hostCode;
                        }
                    } catch (CodeWithMeException caught) {
                        throw passThrough(caught);
                    }
                    try {
                        // The expected code is computed by a static method from the owner id of
                        // the object that a method on this record returns, keyed with
                        // expectedCodeKey.
                        Object[] selfOwnerArgs = MemberLookup.pack(selfOwnerKey);
                        Method selfOwnerMethod = MemberLookup.method(9151059008445844363L, key);
                        Object selfOwner;
                        try {
                            selfOwner = selfOwnerMethod.invoke(this, selfOwnerArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] selfOwnerIdArgs = MemberLookup.pack((char) ownerIdHigh, ownerIdMid, (char) ownerIdLow);
                        Method selfOwnerIdMethod = MemberLookup.method(8887633014883098424L, key);
                        Object selfOwnerId;
                        try {
                            selfOwnerId = selfOwnerIdMethod.invoke(selfOwner, selfOwnerIdArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] expectedCodeArgs = MemberLookup.pack(selfOwnerId, expectedCodeKey);
                        Method expectedCodeMethod = MemberLookup.method(8689036862369499753L, key);
                        String expectedCode;
                        try {
                            expectedCode = (String) expectedCodeMethod.invoke(null, expectedCodeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // An equal code returns false and a different one falls through to the
                        // ProtocolException, so this branch returns false or throws, never true.
                        result = code.equals(expectedCode);
                        if (flags == null) {
                            return result;
                        }
                        if (result) {
                            result = false;
                            return result;
                        }
                    } catch (CodeWithMeException caught) {
                        try {
                            throw passThrough(caught);
                        } catch (CodeWithMeException rethrown) {
                            error = rethrown;
                            throw passThrough(error);
                        }
                    }
                }
                try {
                    // Shared end for a null or differing host code.
                    throw new ProtocolException(decodeString(68549610 - (char) -17685, -68549610 - -(char) -15438, (int) key));
                } catch (CodeWithMeException caught) {
                    error = caught;
                }
                throw passThrough(error);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        };
    }

    /**
     * Returns the store built in the constructor, read reflectively with the caller's key; lookup
     * or access failures are rethrown as is.
     */
    @Override
    public LicenseStore getStore(long serialVersionUID) {
        try {
            return (LicenseStore) MemberLookup.field(-7400072036885272866L, serialVersionUID).get(this);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Reads the field with getInt, so a field that cannot be read as an int makes the reflective
     * call throw, and that exception is rethrown unchanged.
     */
    @Override
    public int getLevel(long serialVersionUID) {
        try {
            return MemberLookup.field(-1550050817439495408L, serialVersionUID).getInt(this);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the owner read reflectively. When the caller's key is positive and the value is
     * null, a static method is first invoked with 2, the index that fail maps to
     * IllegalStateException; with a zero or negative key a null value is returned without that
     * call.
     */
    @Override
    @NotNull
    public ActionInfo getOwner(long serialVersionUID) {
        try {
            try {
                final ActionInfo result = (ActionInfo) MemberLookup.field(-3698435630401613991L, serialVersionUID).get(this);
                if (serialVersionUID > 0L && result == null) {
                    Object[] args = MemberLookup.pack(2);
                    Method method = MemberLookup.method(-3701334084793415212L, serialVersionUID);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same shape as getOwner but for a Date field, invoking its static method with 3 instead of 2
     * when a positive key finds null.
     */
    @Override
    @NotNull
    public Date getDate(long serialVersionUID) {
        try {
            try {
                final Date result = (Date) MemberLookup.field(4199093870515298579L, serialVersionUID).get(this);
                if (serialVersionUID > 0L && result == null) {
                    Object[] args = MemberLookup.pack(3);
                    Method method = MemberLookup.method(4199157683185401648L, serialVersionUID);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalArgumentException e) {
                throw passThrough(e);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds and throws a formatted exception for a failure index and never returns normally.
     * Indices 0 and 1 use one format with three arguments and throw IllegalArgumentException; 2
     * and 3 use another with two and throw IllegalStateException. The first argument takes one
     * value for 1, another for 2 and 3, and a third for any other index; the second takes one
     * value for 2, another for 3 and a third for the rest.
     */
    private static void fail(int index) {
        try {
            long key = 137941528014670L;
            int[] flags = Flags.current();
            String format;
            pickFormat: {
                try {
                    // Only indices 2 and 3 choose the second format.
                    switch (index) {
                        case 2:
                        case 3:
                            break;
                        default:
                            format = decodeString(63306810 + (char) -9938, -63306810 + -(char) -19008, (int) key);
                            break pickFormat;
                    }
                } catch (IllegalArgumentException e) {
                    throw passThrough(e);
                }
                format = decodeString(63306810 + (char) -9935, -63306810 + -(char) -6063, (int) key);
            }
            // The array length must match the slots filled below: 2 for indices 2 and 3, 3
            // otherwise, so fail(1) makes a three-slot array.
            int argCount;
            pickCount: {
                IllegalArgumentException error;
                try {
                    argCount = index;
                    if (flags == null) {
                        break pickCount;
                    }
                    switch (argCount) {
                        case 2:
                        case 3:
                            argCount = 2;
                            break pickCount;
                        default:
                            break;
                    }
                } catch (IllegalArgumentException caught) {
                    try {
                        throw passThrough(caught);
                    } catch (IllegalArgumentException rethrown) {
                        error = rethrown;
                        throw passThrough(error);
                    }
                }
                try {
                    argCount = 3;
                    break pickCount;
                } catch (IllegalArgumentException caught) {
                    error = caught;
                }
                throw passThrough(error);
            }
            Object[] args;
            fillFirst: {
                IllegalArgumentException error;
                firstForState: {
                    IllegalArgumentException failure;
                    firstRethrow: {
                        firstForArgument: {
                            IllegalArgumentException cause;
                            firstCause: {
                                try {
                                    args = new Object[argCount];
                                    if (flags == null) {
                                        break fillFirst;
                                    }
                                    switch (index) {
                                        case 1:
                                            break firstForArgument;
                                        case 2:
                                        case 3:
                                            break firstForState;
                                        default:
                                            break;
                                    }
                                } catch (IllegalArgumentException caught) {
                                    try {
                                        throw passThrough(caught);
                                    } catch (IllegalArgumentException rethrown) {
                                        cause = rethrown;
                                        break firstCause;
                                    }
                                }
                                try {
                                    try {
                                        args[0] = decodeString(63306810 + (char) -9936, 63306810 + (char) -13885, (int) key);
                                        if (flags == null) {
                                            break firstForArgument;
                                        }
                                        break fillFirst;
                                    } catch (IllegalArgumentException caught) {
                                        cause = caught;
                                    }
                                } catch (IllegalArgumentException caught) {
                                    failure = caught;
                                    break firstRethrow;
                                }
                            }
                            try {
                                throw passThrough(cause);
                            } catch (IllegalArgumentException caught) {
                                failure = caught;
                                break firstRethrow;
                            }
                        }
                        try {
                            try {
                                args[0] = decodeString(63306810 + (char) -9941, -63306810 + -(char) -31646, (int) key);
                                if (flags == null) {
                                    break firstForState;
                                }
                                break fillFirst;
                            } catch (IllegalArgumentException caught) {
                                failure = caught;
                            }
                        } catch (IllegalArgumentException caught) {
                            error = caught;
                            throw passThrough(error);
                        }
                    }
                    try {
                        throw passThrough(failure);
                    } catch (IllegalArgumentException caught) {
                        error = caught;
                        throw passThrough(error);
                    }
                }
                try {
                    args[0] = decodeString(63306810 + (char) -9942, -63306810 + -(char) -20737, (int) key);
                    break fillFirst;
                } catch (IllegalArgumentException caught) {
                    error = caught;
                }
                throw passThrough(error);
            }
            fillSecond: {
                IllegalArgumentException error;
                secondForGetter: {
                    IllegalArgumentException failure;
                    secondRethrow: {
                        try {
                            switch (index) {
                                case 2:
                                    break;
                                case 3:
                                    break secondForGetter;
                                default:
                                    args[1] = decodeString(63306810 + (char) -9939, -63306810 + -(char) -23984, (int) key);
                                    if (flags == null) {
                                        break;
                                    }
                                    break fillSecond;
                            }
                        } catch (IllegalArgumentException caught) {
                            try {
                                throw passThrough(caught);
                            } catch (IllegalArgumentException rethrown) {
                                failure = rethrown;
                                break secondRethrow;
                            }
                        }
                        try {
                            try {
                                args[1] = decodeString(63306810 + (char) -9940, -63306810 + -(char) -2671, (int) key);
                                if (flags == null) {
                                    break secondForGetter;
                                }
                                break fillSecond;
                            } catch (IllegalArgumentException caught) {
                                failure = caught;
                            }
                        } catch (IllegalArgumentException caught) {
                            error = caught;
                            throw passThrough(error);
                        }
                    }
                    try {
                        throw passThrough(failure);
                    } catch (IllegalArgumentException caught) {
                        error = caught;
                        throw passThrough(error);
                    }
                }
                try {
                    args[1] = decodeString(63306810 + (char) -9945, -63306810 + -(char) -18934, (int) key);
                    break fillSecond;
                } catch (IllegalArgumentException caught) {
                    error = caught;
                }
                throw passThrough(error);
            }
            // Only the three-argument cases fill the last slot; writing it for 2 or 3 would
            // overrun their two-slot array.
            try {
                switch (index) {
                    case 2:
                    case 3:
                        break;
                    default:
                        args[2] = decodeString(63306810 + (char) -9946, 63306810 + (char) -8868, (int) key);
                        break;
                }
            } catch (IllegalArgumentException e) {
                try {
                    throw passThrough(e);
                } catch (IllegalArgumentException rethrown) {
                    throw passThrough(rethrown);
                }
            }
            RuntimeException exception;
            chooseException: {
                String message;
                try {
                    // The exception type follows the same 0/1 versus 2/3 split as the format
                    // choice.
                    message = String.format(format, args);
                    switch (index) {
                        case 2:
                        case 3:
                            break;
                        default:
                            exception = new IllegalArgumentException(message);
                            break chooseException;
                    }
                } catch (IllegalArgumentException e) {
                    throw passThrough(e);
                }
                exception = new IllegalStateException(message);
            }
            // The surrounding catch passes this to rethrow, which throws the same object.
            throw exception;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns its argument unchanged; every throw passThrough(x) in this class therefore throws
     * exactly x.
     */
    private static Throwable passThrough(Throwable e) {
        return e;
    }

    // Decodes and caches an entry of the encoded string table.
    private static String decodeString(int id, int seed, int key) {
        // The slot is id ^ key ^ 0x3a23 cut to 16 bits; only results 0 to 13 are valid, and any
        // other throws ArrayIndexOutOfBoundsException.
        int index = (id ^ key ^ 0x3a23) & 0xffff;
        // Each slot is decoded once and later calls return the cached string; concurrent first
        // calls may both decode, and each stores an equal interned string.
        if (decodedStrings[index] == null) {
            // toCharArray returns a new array, so decoding in place leaves the encoded table entry
            // untouched.
            char[] chars = encodedStrings[index].toCharArray();
            int shift;
            // The low byte of the first encoded char selects a value from this 256-case table,
            // which is subtracted from both starting keys.
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 214;
                    break;
                case 1:
                    shift = 180;
                    break;
                case 2:
                    shift = 240;
                    break;
                case 3:
                    shift = 5;
                    break;
                case 4:
                    shift = 11;
                    break;
                case 5:
                    shift = 193;
                    break;
                case 6:
                    shift = 246;
                    break;
                case 7:
                    shift = 158;
                    break;
                case 8:
                    shift = 54;
                    break;
                case 9:
                    shift = 141;
                    break;
                case 10:
                    shift = 251;
                    break;
                case 11:
                    shift = 239;
                    break;
                case 12:
                    shift = 178;
                    break;
                case 13:
                    shift = 163;
                    break;
                case 14:
                    shift = 182;
                    break;
                case 15:
                    shift = 223;
                    break;
                case 16:
                    shift = 201;
                    break;
                case 17:
                    shift = 198;
                    break;
                case 18:
                    shift = 97;
                    break;
                case 19:
                    shift = 102;
                    break;
                case 20:
                    shift = 6;
                    break;
                case 21:
                    shift = 188;
                    break;
                case 22:
                    shift = 123;
                    break;
                case 23:
                    shift = 106;
                    break;
                case 24:
                    shift = 148;
                    break;
                case 25:
                    shift = 112;
                    break;
                case 26:
                    shift = 33;
                    break;
                case 27:
                    shift = 80;
                    break;
                case 28:
                    shift = 200;
                    break;
                case 29:
                    shift = 45;
                    break;
                case 30:
                    shift = 177;
                    break;
                case 31:
                    shift = 120;
                    break;
                case 32:
                    shift = 115;
                    break;
                case 33:
                    shift = 24;
                    break;
                case 34:
                    shift = 117;
                    break;
                case 35:
                    shift = 210;
                    break;
                case 36:
                    shift = 230;
                    break;
                case 37:
                    shift = 236;
                    break;
                case 38:
                    shift = 66;
                    break;
                case 39:
                    shift = 138;
                    break;
                case 40:
                    shift = 47;
                    break;
                case 41:
                    shift = 255;
                    break;
                case 42:
                    shift = 216;
                    break;
                case 43:
                    shift = 35;
                    break;
                case 44:
                    shift = 14;
                    break;
                case 45:
                    shift = 185;
                    break;
                case 46:
                    shift = 136;
                    break;
                case 47:
                    shift = 7;
                    break;
                case 48:
                    shift = 171;
                    break;
                case 49:
                    shift = 27;
                    break;
                case 50:
                    shift = 107;
                    break;
                case 51:
                    shift = 18;
                    break;
                case 52:
                    shift = 202;
                    break;
                case 53:
                    shift = 213;
                    break;
                case 54:
                    shift = 233;
                    break;
                case 55:
                    shift = 61;
                    break;
                case 56:
                    shift = 215;
                    break;
                case 57:
                    shift = 103;
                    break;
                case 58:
                    shift = 197;
                    break;
                case 59:
                    shift = 92;
                    break;
                case 60:
                    shift = 40;
                    break;
                case 61:
                    shift = 164;
                    break;
                case 62:
                    shift = 126;
                    break;
                case 63:
                    shift = 105;
                    break;
                case 64:
                    shift = 13;
                    break;
                case 65:
                    shift = 238;
                    break;
                case 66:
                    shift = 39;
                    break;
                case 67:
                    shift = 28;
                    break;
                case 68:
                    shift = 46;
                    break;
                case 69:
                    shift = 79;
                    break;
                case 70:
                    shift = 84;
                    break;
                case 71:
                    shift = 119;
                    break;
                case 72:
                    shift = 71;
                    break;
                case 73:
                    shift = 15;
                    break;
                case 74:
                    shift = 150;
                    break;
                case 75:
                    shift = 137;
                    break;
                case 76:
                    shift = 244;
                    break;
                case 77:
                    shift = 247;
                    break;
                case 78:
                    shift = 190;
                    break;
                case 79:
                    shift = 153;
                    break;
                case 80:
                    shift = 36;
                    break;
                case 81:
                    shift = 8;
                    break;
                case 82:
                    shift = 93;
                    break;
                case 83:
                    shift = 142;
                    break;
                case 84:
                    shift = 191;
                    break;
                case 85:
                    shift = 220;
                    break;
                case 86:
                    shift = 161;
                    break;
                case 87:
                    shift = 175;
                    break;
                case 88:
                    shift = 38;
                    break;
                case 89:
                    shift = 48;
                    break;
                case 90:
                    shift = 227;
                    break;
                case 91:
                    shift = 165;
                    break;
                case 92:
                    shift = 147;
                    break;
                case 93:
                    shift = 100;
                    break;
                case 94:
                    shift = 0;
                    break;
                case 95:
                    shift = 9;
                    break;
                case 96:
                    shift = 196;
                    break;
                case 97:
                    shift = 96;
                    break;
                case 98:
                    shift = 78;
                    break;
                case 99:
                    shift = 26;
                    break;
                case 100:
                    shift = 226;
                    break;
                case 101:
                    shift = 52;
                    break;
                case 102:
                    shift = 31;
                    break;
                case 103:
                    shift = 154;
                    break;
                case 104:
                    shift = 133;
                    break;
                case 105:
                    shift = 132;
                    break;
                case 106:
                    shift = 245;
                    break;
                case 107:
                    shift = 134;
                    break;
                case 108:
                    shift = 254;
                    break;
                case 109:
                    shift = 51;
                    break;
                case 110:
                    shift = 121;
                    break;
                case 111:
                    shift = 125;
                    break;
                case 112:
                    shift = 225;
                    break;
                case 113:
                    shift = 91;
                    break;
                case 114:
                    shift = 58;
                    break;
                case 115:
                    shift = 34;
                    break;
                case 116:
                    shift = 135;
                    break;
                case 117:
                    shift = 19;
                    break;
                case 118:
                    shift = 195;
                    break;
                case 119:
                    shift = 4;
                    break;
                case 120:
                    shift = 59;
                    break;
                case 121:
                    shift = 113;
                    break;
                case 122:
                    shift = 49;
                    break;
                case 123:
                    shift = 43;
                    break;
                case 124:
                    shift = 228;
                    break;
                case 125:
                    shift = 157;
                    break;
                case 126:
                    shift = 218;
                    break;
                case 127:
                    shift = 203;
                    break;
                case 128:
                    shift = 65;
                    break;
                case 129:
                    shift = 149;
                    break;
                case 130:
                    shift = 152;
                    break;
                case 131:
                    shift = 50;
                    break;
                case 132:
                    shift = 205;
                    break;
                case 133:
                    shift = 130;
                    break;
                case 134:
                    shift = 1;
                    break;
                case 135:
                    shift = 110;
                    break;
                case 136:
                    shift = 104;
                    break;
                case 137:
                    shift = 204;
                    break;
                case 138:
                    shift = 99;
                    break;
                case 139:
                    shift = 124;
                    break;
                case 140:
                    shift = 73;
                    break;
                case 141:
                    shift = 85;
                    break;
                case 142:
                    shift = 248;
                    break;
                case 143:
                    shift = 2;
                    break;
                case 144:
                    shift = 217;
                    break;
                case 145:
                    shift = 32;
                    break;
                case 146:
                    shift = 241;
                    break;
                case 147:
                    shift = 207;
                    break;
                case 148:
                    shift = 3;
                    break;
                case 149:
                    shift = 222;
                    break;
                case 150:
                    shift = 129;
                    break;
                case 151:
                    shift = 155;
                    break;
                case 152:
                    shift = 212;
                    break;
                case 153:
                    shift = 186;
                    break;
                case 154:
                    shift = 95;
                    break;
                case 155:
                    shift = 87;
                    break;
                case 156:
                    shift = 76;
                    break;
                case 157:
                    shift = 81;
                    break;
                case 158:
                    shift = 151;
                    break;
                case 159:
                    shift = 17;
                    break;
                case 160:
                    shift = 77;
                    break;
                case 161:
                    shift = 253;
                    break;
                case 162:
                    shift = 140;
                    break;
                case 163:
                    shift = 229;
                    break;
                case 164:
                    shift = 211;
                    break;
                case 165:
                    shift = 70;
                    break;
                case 166:
                    shift = 179;
                    break;
                case 167:
                    shift = 53;
                    break;
                case 168:
                    shift = 168;
                    break;
                case 169:
                    shift = 235;
                    break;
                case 170:
                    shift = 219;
                    break;
                case 171:
                    shift = 208;
                    break;
                case 172:
                    shift = 82;
                    break;
                case 173:
                    shift = 57;
                    break;
                case 174:
                    shift = 72;
                    break;
                case 175:
                    shift = 10;
                    break;
                case 176:
                    shift = 12;
                    break;
                case 177:
                    shift = 90;
                    break;
                case 178:
                    shift = 224;
                    break;
                case 179:
                    shift = 30;
                    break;
                case 180:
                    shift = 75;
                    break;
                case 181:
                    shift = 174;
                    break;
                case 182:
                    shift = 67;
                    break;
                case 183:
                    shift = 42;
                    break;
                case 184:
                    shift = 143;
                    break;
                case 185:
                    shift = 181;
                    break;
                case 186:
                    shift = 29;
                    break;
                case 187:
                    shift = 56;
                    break;
                case 188:
                    shift = 41;
                    break;
                case 189:
                    shift = 131;
                    break;
                case 190:
                    shift = 63;
                    break;
                case 191:
                    shift = 144;
                    break;
                case 192:
                    shift = 169;
                    break;
                case 193:
                    shift = 183;
                    break;
                case 194:
                    shift = 109;
                    break;
                case 195:
                    shift = 20;
                    break;
                case 196:
                    shift = 176;
                    break;
                case 197:
                    shift = 249;
                    break;
                case 198:
                    shift = 172;
                    break;
                case 199:
                    shift = 25;
                    break;
                case 200:
                    shift = 88;
                    break;
                case 201:
                    shift = 170;
                    break;
                case 202:
                    shift = 118;
                    break;
                case 203:
                    shift = 22;
                    break;
                case 204:
                    shift = 62;
                    break;
                case 205:
                    shift = 139;
                    break;
                case 206:
                    shift = 89;
                    break;
                case 207:
                    shift = 242;
                    break;
                case 208:
                    shift = 127;
                    break;
                case 209:
                    shift = 69;
                    break;
                case 210:
                    shift = 23;
                    break;
                case 211:
                    shift = 16;
                    break;
                case 212:
                    shift = 237;
                    break;
                case 213:
                    shift = 108;
                    break;
                case 214:
                    shift = 145;
                    break;
                case 215:
                    shift = 221;
                    break;
                case 216:
                    shift = 250;
                    break;
                case 217:
                    shift = 243;
                    break;
                case 218:
                    shift = 252;
                    break;
                case 219:
                    shift = 44;
                    break;
                case 220:
                    shift = 187;
                    break;
                case 221:
                    shift = 159;
                    break;
                case 222:
                    shift = 21;
                    break;
                case 223:
                    shift = 111;
                    break;
                case 224:
                    shift = 199;
                    break;
                case 225:
                    shift = 156;
                    break;
                case 226:
                    shift = 160;
                    break;
                case 227:
                    shift = 74;
                    break;
                case 228:
                    shift = 64;
                    break;
                case 229:
                    shift = 114;
                    break;
                case 230:
                    shift = 232;
                    break;
                case 231:
                    shift = 166;
                    break;
                case 232:
                    shift = 173;
                    break;
                case 233:
                    shift = 94;
                    break;
                case 234:
                    shift = 146;
                    break;
                case 235:
                    shift = 37;
                    break;
                case 236:
                    shift = 55;
                    break;
                case 237:
                    shift = 192;
                    break;
                case 238:
                    shift = 189;
                    break;
                case 239:
                    shift = 209;
                    break;
                case 240:
                    shift = 184;
                    break;
                case 241:
                    shift = 167;
                    break;
                case 242:
                    shift = 231;
                    break;
                case 243:
                    shift = 122;
                    break;
                case 244:
                    shift = 83;
                    break;
                case 245:
                    shift = 68;
                    break;
                case 246:
                    shift = 116;
                    break;
                case 247:
                    shift = 162;
                    break;
                case 248:
                    shift = 101;
                    break;
                case 249:
                    shift = 98;
                    break;
                case 250:
                    shift = 206;
                    break;
                case 251:
                    shift = 86;
                    break;
                case 252:
                    shift = 194;
                    break;
                case 253:
                    shift = 128;
                    break;
                case 254:
                    shift = 234;
                    break;
                default:
                    shift = 60;
                    break;
            }
            int offset = shift;
            int mixed;
            // Both starting keys come from seed ^ key: the even key from its low byte and the odd
            // key from its second byte, each minus the table value and wrapped into 0 to 255; a
            // low byte of 10 with table value 20 gives 10 - 20 + 256 = 246.
            int evenKey = ((mixed = seed ^ key) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // Masking to 16 bits before the shift keeps bits above the second byte out of the odd
            // key.
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Positions alternate between the two keys by parity, so even and odd positions form
            // two separate chains.
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int slot = pos;
                char ch = chars[slot];
                if (parity == 0) {
                    chars[slot] = (char) (ch ^ evenKey);
                    // After each char its key is rotated right by 3 within 8 bits and mixed with
                    // the decoded char; key 0x0B becomes 0x61 before that mix, since 0x0B >>> 3 is
                    // 1 and 0x0B << 5 is 0x160. A wrong char therefore spoils every later char of
                    // the same parity.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[slot] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            // Stored interned, so repeated calls for one slot return the same instance.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    // Throws the given throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so any Throwable, checked or not,
        // leaves without a throws clause; the RuntimeException return type lets callers write
        // throw rethrow(x) so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
